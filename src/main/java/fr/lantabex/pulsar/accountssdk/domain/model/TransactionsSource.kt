/*
 * Sealed parcelable base for transaction sources, each stating whether it is aggregated.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import android.os.Parcelable

sealed class TransactionsSource: Parcelable {
    abstract val isAggregated: Boolean
}
