/*
 * Adapts a GoogleMap to the SDK Map interface: clear() applies a fixed style and gesture set, and
 * addMarker() adds a marker from GmsMarkerOptions and then moves the camera.
 */
package fr.lantabex.pulsar.gms.maps

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import fr.lantabex.pulsar.sdk.platform.maps.Map
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.platform.maps.MapMarker
import fr.lantabex.pulsar.sdk.platform.maps.MapMarkerOptions

internal class GmsMap(private val googleMap: GoogleMap) : Map {

    /**
     * Existing markers stay on the map; only the map type, buildings, UI controls and gestures are
     * set, which leaves zoom as the only enabled gesture.
     */
    override fun clear() = googleMap.run {
        mapType = GoogleMap.MAP_TYPE_NORMAL
        isBuildingsEnabled = true
        uiSettings.run {
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = false
            isZoomControlsEnabled = true
            isZoomGesturesEnabled = true
            isTiltGesturesEnabled = false
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isIndoorLevelPickerEnabled = false
        }
        // Consume marker clicks so the default info window/camera move is skipped
        setOnMarkerClickListener { true }
    }

    override fun addMarker(
        latLng: MapLocation,
        markerOptions: MapMarkerOptions,
    ): MapMarker {
        // The options must be a GmsMarkerOptions, otherwise the cast throws ClassCastException.
        val marker =
            googleMap.addMarker((markerOptions as GmsMarkerOptions).getMarkerOptions())
        // The camera centers on latLng at zoom 15, and latLng need not match the marker's own
        // position.
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng.toLatLng()))
        return GmsMarker(marker)
    }
}
