/*
 * Handle to a placed marker; removing it is its only operation.
 */
package fr.lantabex.pulsar.sdk.platform.maps

interface MapMarker {
    fun remove()
}
