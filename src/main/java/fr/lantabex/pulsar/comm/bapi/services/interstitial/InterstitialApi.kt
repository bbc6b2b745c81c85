/*
 * Wraps the interstitial endpoints on ApiFacade. loadNotification fetches the current user's
 * first-priority interstitial and caches it under the Notification key. acknowledge posts an
 * acknowledgement for one interstitial. After a successful acknowledgement, every entry keyed by
 * Notification is dropped, so the next load has no entry to reuse.
 */
package fr.lantabex.pulsar.comm.bapi.services.interstitial

import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement.AcknowledgementBapi
import fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement.AcknowledgementResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement.AcknowledgementTypeBapi
import fr.lantabex.pulsar.comm.bapi.model.interstitial.acknowledgement.CharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.model.interstitial.notifications.InterstitialNotificationBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single
import java.util.Locale

class InterstitialApi(
    cacheManager: CacheManager,
    router: RouteResolver,
    dataSource: BAPIDataSource
) : ApiFacade<HalResource>(cacheManager, router, dataSource) {

    fun loadNotification(
        mobilePlatform: String
    ): Single<InterstitialNotificationBapi> {
        val route = InterstitialRoutes.NOTIFICATION
        val parameters = listOf(
            "userId" to "currentUser",
            "operatingSystemConsumer" to mobilePlatform.lowercase(Locale.ROOT))

        return getResource<InterstitialNotificationBapi>(route, queryParams = parameters)
            .andCache(Notification)
    }

    fun acknowledge(
        id: String,
        bankCode: String
    ): Single<AcknowledgementResponseBapi> {
        val route = InterstitialRoutes.ACKNOWLEDGEMENT
        // Only id and bankCode vary; the acknowledgement type code is the same for every call.
        val persRequestWrapper = AcknowledgementBapi(
            characteristics = CharacteristicsBapi(
                interstitialId = IdentifierBapi(
                    id = id,
                    entityCode = bankCode
                ),
                acknowledgementType = AcknowledgementTypeBapi(
                    code = "1"
                )
            )
        )

        // id fills the single %s of the ACKNOWLEDGEMENT template, so id "42" targets
        // interstitials/42/acknowledgement.
        return postResource<AcknowledgementResponseBapi>(persRequestWrapper, route, id)
            .doOnSuccess {
                // Invalidate notifications cache
                cacheManager.invalidateCache {
                    // The match is by identity against the Notification object. It runs only after
                    // the post succeeds, so a failed acknowledgement leaves the cached
                    // notification in place.
                    it is Notification
                }
            }
    }
}
