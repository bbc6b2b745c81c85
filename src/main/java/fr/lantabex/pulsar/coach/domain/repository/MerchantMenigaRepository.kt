/*
 * Fetches the top merchants for a period from MerchantApi and turns the response into
 * Subscriptions through SubscriptionsMapper.
 */
package fr.lantabex.pulsar.coach.domain.repository

import fr.lantabex.pulsar.coach.domain.model.Subscriptions
import fr.lantabex.pulsar.comm.meniga.services.MerchantApi
import io.reactivex.rxjava3.core.Single

/**
 * getMerchantsTop passes the period bounds to the API unchanged. The mapper runs only on a
 * successful response, so an API error reaches subscribers without being mapped.
 */
class MerchantMenigaRepository(
    private val merchantApi: MerchantApi
) {
    // ************************************************************
    // ******************** Read methods **************************
    // ************************************************************

    fun getMerchantsTop(
        periodFrom: String,
        periodTo: String
    ): Single<Subscriptions> =
        merchantApi.getMerchantsTop(periodFrom, periodTo).map(SubscriptionsMapper)
}
