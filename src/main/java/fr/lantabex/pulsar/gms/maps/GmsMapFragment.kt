/*
 * Exposes a SupportMapFragment through the SDK MapFragment interface and, once the map is ready,
 * hands the caller a GmsMap that wraps the GoogleMap.
 */
package fr.lantabex.pulsar.gms.maps

import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import fr.lantabex.pulsar.sdk.platform.maps.MapFragment
import fr.lantabex.pulsar.sdk.platform.maps.MapReadyCallback

internal class GmsMapFragment : Fragment(), MapFragment {

    /**
     * Created once per GmsMapFragment, and get() returns this inner fragment rather than this
     * Fragment itself.
     */
    private val supportMapFragment = SupportMapFragment.newInstance()

    override fun get(): SupportMapFragment = supportMapFragment

    override fun getMapAsync(callback: MapReadyCallback) {
        supportMapFragment.getMapAsync { dispatchMapReady(callback, it) }
    }

    private fun dispatchMapReady(
        callback: MapReadyCallback,
        googleMap: GoogleMap,
    ) {
        callback.onMapReady(GmsMap(googleMap))
    }
}
