/*
 * Defines the closed set of row kinds that the augmented transaction history list can show, each
 * one a PaginationRow. Rows that carry data also expose it through shared interfaces:
 * TransactionDateHeader, TransactionHolder or PromoData. Code written against those interfaces can
 * read the data without knowing the concrete row.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import fr.lantabex.pulsar.accounts.ui.common.TransactionHolder
import fr.lantabex.pulsar.accounts.ui.model.TransactionUIModel
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.pagination.PaginationRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal sealed interface TransactionHistoryAugmentedRow : PaginationRow {

    data class DateHeader(val date: StringFactory) : TransactionHistoryAugmentedRow, TransactionDateHeader {
        override val label: StringFactory = date
    }

    /**
     * This header carries a date label, as DateHeader does, but implements no shared header
     * interface, and TransactionIncurHeaderAdapter draws it.
     */
    data class IncurHeader(val date: StringFactory) : TransactionHistoryAugmentedRow

    data object Shimmering : TransactionHistoryAugmentedRow

    data object NoItem : TransactionHistoryAugmentedRow

    data class Transaction(val transaction: TransactionUIModel) : TransactionHistoryAugmentedRow, TransactionHolder {
        override val transactionModel: TransactionUIModel = transaction
    }

    data object OutOfSyncMessage : TransactionHistoryAugmentedRow

    data class SearchFilter(
        val isFilterEnabled: Boolean,
        val isFilterApplied: Boolean
    ) : TransactionHistoryAugmentedRow

    /**
     * contract is stored at construction, while hasOptions is a getter over canDisplayOptions, so
     * both reflect the constructor values.
     */
    data class ContractPromo(val promo: Promo.Contract, val canDisplayOptions: Boolean) : TransactionHistoryAugmentedRow,
        PromoData {
        override val contract: Promo.Contract = promo
        override val hasOptions: Boolean get() = canDisplayOptions
    }

    data object Loader : TransactionHistoryAugmentedRow
}
