/*
 * Parcelable transaction source for one account, exposing its aggregated flag through the
 * overridden isAggregated property.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountSource(
    val id: String,
    private val accountCoreId: String,
    private val aggregated: Boolean
) : TransactionsSource() {

    override val isAggregated
        get() = aggregated

    /**
     * Lists every constructor field, including the private ones, and labels the flag isAggregated.
     */
    override fun toString(): String {
        return "AccountSource(id=$id, accountCoreId=$accountCoreId, isAggregated=$isAggregated)"
    }
}
