/*
 * Wraps the interstitial API: it loads the notification for the configured mobile platform and
 * turns its interstitial part into a domain value. It also acknowledges a shown interstitial by
 * its id and the configured bank code.
 */
package fr.lantabex.pulsar.sdk.domain.repository.interstitial

import fr.lantabex.pulsar.comm.bapi.services.interstitial.InterstitialApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.Notification
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InterstitialRepository(
        apiFacade: InterstitialApi,
        private val configuration: PulsarConfiguration,
        private val mobilePlatform: String
) {

    private val interstitialApi: InterstitialApi = apiFacade

    fun postInterstitial(interstitial: Notification.Interstitial): Completable {
        return interstitialApi.acknowledge(
                id = interstitial.id,
                bankCode = configuration.userParameters.bankCode
        ).ignoreElement()
    }

    fun loadInterstitial(): Maybe<Notification.Interstitial> {
        // Loading never fails downstream: a response without an interstitial and any error both
        // end as an empty Maybe.
        return interstitialApi.loadNotification(mobilePlatform)
                .filter { it.interstitial != null }
                .map { Notification.Interstitial(it.interstitial) }
                .onErrorComplete()
    }

}
