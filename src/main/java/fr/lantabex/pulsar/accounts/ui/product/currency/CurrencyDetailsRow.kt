/*
 * Defines the closed set of rows the currency details list can show: date headers, light
 * transactions, an empty state, an error and a pagination loader. Because the interface is sealed,
 * a when over these rows can cover every case without an else branch.
 */
package fr.lantabex.pulsar.accounts.ui.product.currency

import fr.lantabex.pulsar.accounts.ui.model.TransactionLightUIModel
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionDateHeader
import fr.lantabex.pulsar.accounts.ui.product.history.adapter.TransactionLightAdapterModel
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface CurrencyDetailsRow {

    /**
     * The date stays private and is read only through label, which the TransactionDateHeader
     * contract requires.
     */
    data class DateHeader(private val date: StringFactory) : CurrencyDetailsRow, TransactionDateHeader {

        override val label: StringFactory get() = date
    }

    /**
     * Also implements TransactionLightAdapterModel, so history adapter code written for that
     * contract can take this row.
     */
    data class TransactionLight(
        override val transactionLightUIModel: TransactionLightUIModel,
        override val isDetailEnabled: Boolean
    ) : CurrencyDetailsRow, TransactionLightAdapterModel

    /**
     * The data objects hold no state, so each of them has exactly one instance.
     */
    data object NoTransaction : CurrencyDetailsRow

    data object Error : CurrencyDetailsRow

    data object PaginationLoader : CurrencyDetailsRow
}
