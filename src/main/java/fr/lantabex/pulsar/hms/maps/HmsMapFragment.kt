package fr.lantabex.pulsar.hms.maps

import androidx.fragment.app.Fragment
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.SupportMapFragment
import fr.lantabex.pulsar.sdk.platform.maps.MapFragment
import fr.lantabex.pulsar.sdk.platform.maps.MapReadyCallback

class HmsMapFragment : Fragment(), MapFragment {
    /**
     * Created together with this object. get() always returns this same instance, and getMapAsync
     * uses it too.
     */
    private val mapFragment = SupportMapFragment.newInstance()

    override fun get(): Fragment = mapFragment

    override fun getMapAsync(callback: MapReadyCallback) {
        mapFragment.getMapAsync { map -> deliverMap(callback, map) }
    }

    companion object {
        /**
         * A null map is dropped, so the callback is never invoked in that case.
         */
        private fun deliverMap(callback: MapReadyCallback, map: HuaweiMap?) {
            map?.let { callback.onMapReady(HmsMap(it)) }
        }

    }
}
