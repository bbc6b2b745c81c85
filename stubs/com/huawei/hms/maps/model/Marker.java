// Stand-in for Huawei's Map Kit Marker (a marker on a map; not served by Maven Central). Only a HuaweiMap makes
// markers, and none exists without HMS Core.
package com.huawei.hms.maps.model;

public interface Marker {

    void remove();
}
