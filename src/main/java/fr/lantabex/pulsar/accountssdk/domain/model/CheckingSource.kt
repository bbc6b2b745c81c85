/*
 * A parcelable transactions source for a checking account that can be constructed only within this
 * module.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class CheckingSource internal constructor(
    val id: String,
    val accountCoreId: String,
    override val isAggregated: Boolean,
) : TransactionsSource()
