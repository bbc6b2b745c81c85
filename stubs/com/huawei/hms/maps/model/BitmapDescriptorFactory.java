// Stand-in for Huawei's Map Kit BitmapDescriptorFactory (not served by Maven Central).
package com.huawei.hms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /** The default marker tinted by this hue, in degrees (0 to 360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(hue);
    }
}
