package fr.lantabex.pulsar.sdk.platform.maps

/**
 * A point on the map, in degrees, independent of the map provider.
 */
data class MapLocation(val latitude: Double, val longitude: Double)
