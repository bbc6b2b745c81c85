/*
 * Mutable marker settings: position, title and an integer color.
 */
package fr.lantabex.pulsar.sdk.platform.maps

interface MapMarkerOptions {
    fun setPosition(position: MapLocation)
    fun setTitle(title: String)
    fun setColor(color: Int)
}
