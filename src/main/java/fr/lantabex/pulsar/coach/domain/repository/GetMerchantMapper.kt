/*
 * Turns a merchants-top response into a single MerchantTop, as an RxJava Function that can be
 * passed to map.
 */
package fr.lantabex.pulsar.coach.domain.repository

import fr.lantabex.pulsar.coach.domain.model.MerchantTop
import fr.lantabex.pulsar.comm.meniga.model.merchant.MerchantsTopResultMeniga
import io.reactivex.rxjava3.functions.Function

/**
 * Keeps the requested merchant name to report it when the response has no merchant list.
 */
internal class GetMerchantMapper(
    private val merchantName: String
) : Function<MerchantsTopResultMeniga, MerchantTop> {
    override fun apply(merchantsTopResponseMeniga: MerchantsTopResultMeniga): MerchantTop {
        return when {
            // When the list has entries, only the first is kept. For example, a list of three
            // merchants yields the first one.
            merchantsTopResponseMeniga.data?.topMerchants?.isNotEmpty() == true ->
                MerchantTop(merchantsTopResponseMeniga.data?.topMerchants?.get(0))
            // An empty list gives a default MerchantTop. A null data block or a null list reaches
            // the else branch, which throws IllegalStateException naming the merchant.
            merchantsTopResponseMeniga.data?.topMerchants?.isEmpty() == true -> MerchantTop()
            else -> error("Marchand inconnu : $merchantName")
        }
    }
}
