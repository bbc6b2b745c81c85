/*
 * Builds a Huawei MarkerOptions through the platform marker-options interface. Each setter writes
 * into one mutable instance, and getMarkerOptions returns that same instance so it can be added to
 * the map.
 */
package fr.lantabex.pulsar.hms.maps

import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.MarkerOptions
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.platform.maps.MapMarkerOptions
import fr.lantabex.pulsar.sdk.utils.extension.android.toHSV

class HmsMarkerOptions : MapMarkerOptions {
    private var markerOptions = MarkerOptions()

    override fun setPosition(position: MapLocation) {
        markerOptions.position(position.toLatLng())
    }

    override fun setTitle(title: String) {
        markerOptions.title(title)
    }

    override fun setColor(color: Int) {
        // Only the hue of the color reaches the default marker icon, so its other components do
        // not change the icon.
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(color.toHSV().h))
    }

    fun getMarkerOptions(): MarkerOptions {
        return markerOptions
    }
}
