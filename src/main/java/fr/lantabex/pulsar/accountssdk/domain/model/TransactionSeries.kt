/*
 * Pairs an optional total amount with an optional list of per-category series.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class TransactionSeries(
    val totalAmount: Amount?,
    val categorySeries: List<CategorySeries>?
)
