/*
 * Geocodes a free-text address into a MapLocation wrapped in Optional, using the listener-based
 * Geocoder API on newer Android and the blocking one otherwise. getPosition sends both through the
 * CacheManager, keyed on the address. It first turns any error into an empty Optional, so a failed
 * lookup yields Optional(null) rather than an error.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import fr.lantabex.pulsar.accountssdk.utils.Optional
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.LocationItemKey
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

internal class LocationGeocoderRepository(
    private val cacheManager: CacheManager,
    private val context: Context
) {

    /**
     * Runs the synchronous getFromLocationName on whichever thread subscribes, asking for at most
     * one match. A null address, a null list or no match gives Optional(null).
     */
    private fun findPositionLegacy(fullAddress: String?): Single<Optional<MapLocation?>> {
        return Single.fromCallable {
            fullAddress?.let {
                Geocoder(context).getFromLocationName(it, 1)?.firstOrNull()?.let {
                    Optional<MapLocation?>(MapLocation(it.latitude, it.longitude))
                }
            } ?: Optional(null)
        }
    }

    private fun findPositionWithListener(fullAddress: String?): Single<Optional<MapLocation?>> {
        // A null address completes at once with Optional(null) without creating a Geocoder.
        return Single.create { emitter: SingleEmitter<Optional<MapLocation?>> ->
            fullAddress?.let {
                // Stays empty until onGeocode finds an address, so onError emits an empty
                // Optional.
                var result: Optional<MapLocation?> = Optional(null)
                Geocoder(context).getFromLocationName(it,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onError(errorMessage: String?) {
                            emitter.onSuccess(result)
                        }

                        override fun onGeocode(addresses: MutableList<Address>) {
                            addresses.firstOrNull()?.let {
                                result = Optional(MapLocation(it.latitude, it.longitude))
                            }
                            emitter.onSuccess(result)
                        }
                    }
                )
            } ?: emitter.onSuccess(Optional(null))
        }
    }

    fun getPosition(fullAddress: String?): Single<Optional<MapLocation?>> {
        // The listener-based geocoding API is only available from Android 13
        val single =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) findPositionWithListener(fullAddress) else findPositionLegacy(
                fullAddress
            )
        // A null address and an empty address map to the same cache key.
        return cacheManager.handleCache(
            resourceId = LocationItemKey(fullAddress ?: ""),
            provider = single.onErrorReturnItem(Optional(null))
        )
    }

}
