// Stand-in for Huawei's Map Kit UiSettings (a map's gesture and control switches; not served by Maven Central).
package com.huawei.hms.maps;

public interface UiSettings {

    boolean isRotateGesturesEnabled();

    void setRotateGesturesEnabled(boolean enabled);

    boolean isScrollGesturesEnabled();

    void setScrollGesturesEnabled(boolean enabled);

    boolean isZoomControlsEnabled();

    void setZoomControlsEnabled(boolean enabled);

    boolean isZoomGesturesEnabled();

    void setZoomGesturesEnabled(boolean enabled);

    boolean isTiltGesturesEnabled();

    void setTiltGesturesEnabled(boolean enabled);

    boolean isCompassEnabled();

    void setCompassEnabled(boolean enabled);

    boolean isMyLocationButtonEnabled();

    void setMyLocationButtonEnabled(boolean enabled);

    boolean isIndoorLevelPickerEnabled();

    void setIndoorLevelPickerEnabled(boolean enabled);
}
