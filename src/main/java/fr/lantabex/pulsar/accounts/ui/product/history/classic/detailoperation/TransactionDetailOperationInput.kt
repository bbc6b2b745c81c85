/*
 * Describes which transaction to show. It travels in the intent as a Parcelable, in one of two
 * shapes: Account, or Card, which adds incurPeriodCode. Both expose transactionId through the
 * shared base property.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class TransactionDetailOperationInput(open val transactionId: String) : Parcelable {

    @Parcelize
    data class Account(
        val id: String,
        val page: Int,
        override val transactionId: String,
    ) : TransactionDetailOperationInput(transactionId)

    @Parcelize
    data class Card(
        val id: String,
        val incurPeriodCode: String,
        val page: Int,
        override val transactionId: String,
    ) : TransactionDetailOperationInput(transactionId)
}
