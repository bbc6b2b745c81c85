/*
 * Receives the Map once it is ready, as passed to getMapAsync.
 */
package fr.lantabex.pulsar.sdk.platform.maps

interface MapReadyCallback {
    fun onMapReady(map: Map)
}
