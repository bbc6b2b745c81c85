/*
 * Lists the row kinds of the classic transaction history list as a sealed interface, so a when
 * over a row can cover every kind. Rows with payloads also implement the shared interfaces
 * TransactionDateHeader, TransactionLightAdapterModel and PromoData. Common code can then read a
 * date label, a light transaction model or a promo contract without naming the concrete row.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import java.time.LocalDate

sealed interface TransactionHistoryClassicRow : PaginationRow {

    data class DateHeader(val date: StringFactory) : TransactionHistoryClassicRow, TransactionDateHeader {
        override val label: StringFactory = date
    }

    data class TransactionLight(
        override val transactionLightUIModel: TransactionLightUIModel,
        override val isDetailEnabled: Boolean
    ) : TransactionHistoryClassicRow, TransactionLightAdapterModel

    /**
     * TransactionLoadMoreAdapter draws this row as a button with a progress indicator.
     */
    data class LoadMore(val pageKey: Int) : TransactionHistoryClassicRow

    data object NoItem : TransactionHistoryClassicRow

    data object Shimmering : TransactionHistoryClassicRow

    data class OperationSearch(
        val filterEnabled: Boolean,
        val filterSelected: Boolean
    ) : TransactionHistoryClassicRow

    /**
     * This row carries the same data as the augmented ContractPromo row under another name and
     * implements the same PromoData contract.
     */
    data class OverdraftAlert(val promo: Promo.Contract, val canDisplayOptions: Boolean) :
        TransactionHistoryClassicRow, PromoData {
        override val contract = promo
        override val hasOptions: Boolean get() = canDisplayOptions
    }

    data object Loader : TransactionHistoryClassicRow

    data class DateInterval(val resultsCount: Int, val startDate: LocalDate, val endDate: LocalDate) :
        TransactionHistoryClassicRow
}
