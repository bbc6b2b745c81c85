// Stand-in for Huawei's Map Kit BitmapDescriptor (a marker's image: here the default marker tinted by a hue;
// not served by Maven Central).
package com.huawei.hms.maps.model;

public final class BitmapDescriptor {

    /** Hue in degrees, 0 to 360. */
    public final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
