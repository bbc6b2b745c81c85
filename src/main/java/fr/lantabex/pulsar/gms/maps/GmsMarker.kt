/*
 * Wraps a Google Maps marker that may be null, and remove() does nothing when it is null.
 */
package fr.lantabex.pulsar.gms.maps

import com.google.android.gms.maps.model.Marker
import fr.lantabex.pulsar.sdk.platform.maps.MapMarker

internal class GmsMarker(private val marker: Marker?) : MapMarker {

    override fun remove() = marker?.remove() ?: Unit
}
