// Stand-in for Huawei's Map Kit HuaweiMap (not served by Maven Central). Only HMS Core makes maps, so no instance
// exists here; the members are those the app's map wrapper uses (as its Google Maps twin does).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

public interface HuaweiMap {

    int MAP_TYPE_NORMAL = 1;

    int getMapType();

    void setMapType(int mapType);

    boolean isBuildingsEnabled();

    void setBuildingsEnabled(boolean enabled);

    UiSettings getUiSettings();

    void setOnMarkerClickListener(OnMarkerClickListener listener);

    Marker addMarker(MarkerOptions options);

    void moveCamera(CameraUpdate update);

    interface OnMarkerClickListener {

        /** True when the click is consumed. */
        boolean onMarkerClick(Marker marker);
    }
}
