/*
 * Row types for a paginated subscription details list: stateless loader, header and error rows
 * plus one row per transaction.
 */
package fr.lantabex.pulsar.coach.ui.subscriptions.details.adapter

import fr.lantabex.pulsar.accounts.ui.common.TransactionHolder
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow

sealed interface SubscriptionsDetailsRow : PaginationRow {

    data object Loader : SubscriptionsDetailsRow

    data object Header : SubscriptionsDetailsRow

    data object Error : SubscriptionsDetailsRow

    data class Transaction(
        val transaction: TransactionUIModel
    ) : SubscriptionsDetailsRow, TransactionHolder {
        /**
         * Returns the wrapped transaction so code using TransactionHolder can read it.
         */
        override val transactionModel: TransactionUIModel
            get() = transaction
    }

}
