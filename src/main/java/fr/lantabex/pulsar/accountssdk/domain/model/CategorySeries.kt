/*
 * Holds a category's net, positive and negative amounts and its transaction count, which defaults
 * to zero.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class CategorySeries(
    val category: Category,
    val nettoAmount: Amount?,
    val totalPositiveAmount: Amount?,
    val totalNegativeAmount: Amount?,
    val numberOfTransactions: Int?=0
)
