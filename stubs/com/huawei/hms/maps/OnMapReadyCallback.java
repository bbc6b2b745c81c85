// Stand-in for Huawei's Map Kit OnMapReadyCallback (not served by Maven Central).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {

    void onMapReady(HuaweiMap map);
}
