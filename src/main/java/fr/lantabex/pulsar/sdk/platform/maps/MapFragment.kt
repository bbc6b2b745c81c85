/*
 * Wraps a map fragment: asynchronous map readiness and an optional Fragment.
 */
package fr.lantabex.pulsar.sdk.platform.maps

import androidx.fragment.app.Fragment

interface MapFragment {
    fun getMapAsync(callback: MapReadyCallback)
    fun get(): Fragment?
}
