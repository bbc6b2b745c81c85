/*
 * Wraps a Huawei map marker so that shared code can remove it through the platform MapMarker
 * interface.
 */
package fr.lantabex.pulsar.hms.maps

import com.huawei.hms.maps.model.Marker
import fr.lantabex.pulsar.sdk.platform.maps.MapMarker

class HmsMarker(private val marker: Marker) : MapMarker {
    override fun remove() {
        marker.remove()
    }
}
