/*
 * Adds markers at locations, possibly returning null, and clears the map.
 */
package fr.lantabex.pulsar.sdk.platform.maps

interface Map {
    fun addMarker(latLng: MapLocation, markerOptions: MapMarkerOptions): MapMarker?
    fun clear()
}
