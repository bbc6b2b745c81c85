// Stand-in for Huawei's Map Kit CameraUpdateFactory (not served by Maven Central).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(zoom, null);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(Float.NaN, target);
    }
}
