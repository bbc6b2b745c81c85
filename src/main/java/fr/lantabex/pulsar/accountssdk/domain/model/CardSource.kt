/*
 * Parcelable transaction source for one card, generated by Parcelize.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class CardSource(
    val cardId: String,
    val cardPfmId: String?,
    override val isAggregated: Boolean,
    val isCardActive: Boolean
) : TransactionsSource()
