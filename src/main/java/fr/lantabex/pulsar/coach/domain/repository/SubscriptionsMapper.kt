/*
 * Builds Subscriptions from a merchants-top response by keeping only the merchants flagged as
 * subscriptions and carrying over the response total.
 */
package fr.lantabex.pulsar.coach.domain.repository

import fr.lantabex.pulsar.coach.domain.model.MerchantTop
import fr.lantabex.pulsar.coach.domain.model.Subscriptions
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantsTopResultMeniga
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import io.reactivex.rxjava3.functions.Function

internal object SubscriptionsMapper : Function<MerchantsTopResultMeniga, Subscriptions> {
    override fun apply(merchantsTopResponseMeniga: MerchantsTopResultMeniga): Subscriptions {
        // A merchant is kept only when the first entry of its isSubscription list is "1".
        // ["1","0"] is kept, while ["0","1"], an empty list or null attributes are dropped. Null
        // data gives a null list, not an empty one. The total is the response's total, not a sum
        // over the kept merchants.
        return Subscriptions(
            merchantsTopResponseMeniga.data?.topMerchants
                ?.filter { it.customAttributes?.isSubscription?.firstOrNull() == "1" }
                ?.map(::MerchantTop),
            Amount.fromDouble(merchantsTopResponseMeniga.data?.totalAmount)
        )
    }
}
