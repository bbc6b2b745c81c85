/*
 * Defines the row types of the classic transaction search list, each a pagination row. Header
 * derives its label and amount from the result count, Suggestion carries highlight ranges for
 * SearchSuggestionAdapter, and DateHeader and Header supply SearchDateHeaderAdapter and
 * SearchResultAdapter.
 */
package fr.lantabex.pulsar.accounts.ui.search.classic.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.common.TransactionHolder
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.accounts.ui.search.advanced.adapter.SearchHint
import fr.lantabex.pulsar.accountssdk.domain.model.TransactionSuggestion
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

sealed interface SearchTransactionRow : PaginationRow {

    data class Header(
            val count: Int,
            val value: Amount?,
            val pageSize: Int
    ) : SearchTransactionRow, SearchResultData {
        /**
         * Counts above pageSize, or negative ones, fall to the else branch. For example, pageSize
         * 20 and count 25 give I4 with "25" even when value is set.
         */
        override val label: StringFactory
            get() = when {
                count == 0 -> fromResources(R.string.G4)
                count == 1 -> fromResources(R.string.H4)
                count in 2..pageSize -> if (value != null) {
                    fromResources(R.string.F4, count.toString())
                } else {
                    fromResources(R.string.I4, count.toString())
                }
                else -> fromResources(R.string.I4, count.toString())
            }

        /**
         * The amount is exposed only for counts in 2..pageSize, so SearchResultAdapter hides it
         * for zero, one, or more than a page.
         */
        override val amount: Amount?
            get() = if (count in 2..pageSize) value else null
    }

    data object NoResult : SearchTransactionRow

    data class Suggestion(
            val suggestion: TransactionSuggestion,
            val rangesToHighlight: List<IntRange>,
    ) : SearchTransactionRow

    data class Hint(
            override val information: Int = R.string.U4,
            override val shouldDisplayInformationOnly: Boolean = false
    ) : SearchTransactionRow, SearchHint

    data class DateHeader(
            val date: StringFactory
    ) : SearchTransactionRow

    data class Transaction(
            val transaction: TransactionUIModel
    ) : SearchTransactionRow, TransactionHolder {
        override val transactionModel: TransactionUIModel = transaction
        /**
         * Builds a fresh row around a new model, keeping transactionModel in step with
         * transaction.
         */
        fun withTransaction(transaction: TransactionUIModel) = Transaction(transaction)
    }

    data object Loader : SearchTransactionRow
}
