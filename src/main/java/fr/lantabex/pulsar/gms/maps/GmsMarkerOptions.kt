/*
 * Accumulates Google MarkerOptions through the SDK MapMarkerOptions setters, and GmsMap reads the
 * result through getMarkerOptions() when it adds a marker.
 */
package fr.lantabex.pulsar.gms.maps

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.platform.maps.MapMarkerOptions
import fr.lantabex.pulsar.sdk.utils.extension.android.toHSV

internal class GmsMarkerOptions : MapMarkerOptions {

    private var markerOptions = MarkerOptions()

    fun getMarkerOptions(): MarkerOptions {
        return markerOptions
    }

    override fun setPosition(position: MapLocation) {
        markerOptions = markerOptions.position(position.toLatLng())
    }

    override fun setTitle(title: String) {
        markerOptions = markerOptions.title(title)
    }

    override fun setColor(color: Int) {
        // Only the h value from toHSV reaches defaultMarker, which takes a hue in degrees, so the
        // color's other components are not used.
        markerOptions = markerOptions.icon(
            BitmapDescriptorFactory.defaultMarker(color.toHSV().h),
        )
    }
}
