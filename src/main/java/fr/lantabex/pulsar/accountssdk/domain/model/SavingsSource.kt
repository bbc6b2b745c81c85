/*
 * Parcelable transaction source carrying two savings identifiers and its own isAggregated flag.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SavingsSource(
    val id: String,
    val savingCoreId: String,
    override val isAggregated: Boolean,
) : TransactionsSource(), Parcelable
