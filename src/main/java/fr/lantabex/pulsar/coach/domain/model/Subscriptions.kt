/*
 * Groups subscription merchants with their total amount.
 */
package fr.lantabex.pulsar.coach.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class Subscriptions(
    val merchants: List<MerchantTop>? = null,
    val totalAmount: Amount = Amount()
) {
    /**
     * Ids are compared as text, so a null id matches "null", and a null list returns null.
     */
    fun findMerchant(id: String): MerchantTop? = merchants?.find { it.id.toString() == id }
}
