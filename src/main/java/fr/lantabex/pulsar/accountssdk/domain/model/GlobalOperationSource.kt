/*
 * A parcelable transactions source for a card transaction, not aggregated by default and
 * constructible only within this module.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalOperationSource internal constructor(
    val panId: String,
    val instructionId: String?,
    val transactionId: Int,
    val isCardActive: Boolean,
    override val isAggregated: Boolean = false
) : TransactionsSource()
