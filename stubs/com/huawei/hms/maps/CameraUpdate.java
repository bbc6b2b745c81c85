// Stand-in for Huawei's Map Kit CameraUpdate (a camera move: a zoom level or a target; not served by Maven Central).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdate {

    /** The zoom level, or NaN when the move keeps the zoom. */
    public final float zoom;
    /** The new target, or null when the move keeps the target. */
    public final LatLng target;

    CameraUpdate(float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
