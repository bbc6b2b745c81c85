package fr.lantabex.pulsar.coach.ui.transaction.adapter

import fr.lantabex.pulsar.accounts.ui.common.TransactionHolder
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.search.classic.adapter.SearchResultData
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Rows of the coach transaction list: a result count header, date sections, transactions and the
 * trailing pagination loader.
 */
sealed interface CoachTransactionRow : PaginationRow {

    /**
     * Result count header; [count] is the server total.
     */
    data class Result(
        val count: Int,
        val value: Amount?,
        val pageSize: Int
    ) : CoachTransactionRow, SearchResultData {
        override val label: StringFactory
            get() = when {
                count == 0 -> fromResources(R.string.G4)
                count == 1 -> fromResources(R.string.H4)
                count in 2..pageSize && value != null -> fromResources(R.string.F4, count.toString())
                else -> fromResources(R.string.I4, count.toString())
            }

        override val amount: Amount?
            get() = if (count in 2..pageSize) value else null
    }

    /**
     * Date section header; a data class, so equal labels are one row in a set.
     */
    data class Section(val label: StringFactory) : CoachTransactionRow

    data class Transaction(
        override val transactionModel: TransactionUIModel
    ) : CoachTransactionRow, TransactionHolder {
        fun withTransaction(transaction: TransactionUIModel) = Transaction(transaction)
    }

    data object Loader : CoachTransactionRow
}
