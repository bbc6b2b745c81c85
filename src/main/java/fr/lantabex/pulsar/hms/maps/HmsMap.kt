package fr.lantabex.pulsar.hms.maps

import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import fr.lantabex.pulsar.sdk.platform.maps.Map
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.platform.maps.MapMarker
import fr.lantabex.pulsar.sdk.platform.maps.MapMarkerOptions

class HmsMap(private val huaweiMap: HuaweiMap) : Map {

    /**
     * Resets the map to a mostly static setup: panning, rotation and tilt are off, and only zoom
     * stays usable.
     */
    override fun clear() = huaweiMap.run {
        mapType = HuaweiMap.MAP_TYPE_NORMAL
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
    ): MapMarker? {
        // Only HmsMarkerOptions is accepted. Any other MapMarkerOptions throws ClassCastException.
        val marker = huaweiMap.addMarker((markerOptions as HmsMarkerOptions).getMarkerOptions())
        // Both camera moves are instant. The view ends at zoom 15, centred on latLng.
        huaweiMap.moveCamera(CameraUpdateFactory.zoomTo(15f))
        huaweiMap.moveCamera(CameraUpdateFactory.newLatLng(latLng.toLatLng()))
        return marker?.let { HmsMarker(it) }
    }
}
