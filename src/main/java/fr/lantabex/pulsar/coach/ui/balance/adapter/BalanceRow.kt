/*
 * Defines the closed set of rows the balance list can show, each a data class holding what one
 * adapter needs to bind it. Several rows also implement shared adapter data interfaces such as
 * SectionAdapterData or GenericMessage, so generic adapters can render them. Because BalanceRow is
 * sealed, a when over it can be exhaustive.
 */
package fr.lantabex.pulsar.coach.ui.balance.adapter

import fr.lantabex.pulsar.coach.ui.common.adapter.BalanceItem
import fr.lantabex.pulsar.coach.ui.common.adapter.GenericMessage
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelPictoAdapterData
import fr.lantabex.pulsar.ui.chart.bar.BalanceBarData
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface BalanceRow {

    data class Section(override val title: StringFactory) : BalanceRow, SectionAdapterData

    data class Nav(
            override val text: StringFactory,
            override val pictoRes: Int,
            val isIncome: Boolean,
            val dateFrom: String,
            val dateTo: String
    ) : BalanceRow, LabelPictoAdapterData

    data class Info(override val label: StringFactory, override val amount: ColoredAmount) : BalanceRow, BalanceItem

    data class PeriodDetails(
            val amount: StringFactory,
            val info: StringFactory,
            val canStepBackward: Boolean,
            val canStepForward: Boolean
    ) : BalanceRow

    data class Options(
            val selectedAccount: StringFactory,
            val selectedPeriod: String,
            val isAccountSelectionEnabled: Boolean
    ) : BalanceRow

    /**
     * BalanceIncomeExpensesAdapter passes selectedIndex unchanged to the chart's highlightIndex
     * after setting the bars.
     */
    data class Chart(val bars: List<BalanceBarData>, val selectedIndex: Int) : BalanceRow

    data class NotAvailable(
            val message: StringFactory,
            val illustration: Int
    ) : BalanceRow, GenericMessage {
        /**
         * These getters expose message and illustration under GenericMessage's text and iconRes
         * names, so each pair always returns the same value.
         */
        override val text: StringFactory
            get() = message
        override val iconRes: Int
            get() = illustration
    }
}
