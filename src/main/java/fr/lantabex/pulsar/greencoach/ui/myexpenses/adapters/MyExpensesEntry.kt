/*
 * Represents each row of the expenses list as one case of a sealed type, so a when over an entry
 * can be checked for covering every case. Options and PeriodDetails also satisfy shared item
 * interfaces by forwarding them to their own fields, and the remaining cases only hold data.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters

import fr.lantabex.pulsar.coach.ui.common.adapter.OptionItem
import fr.lantabex.pulsar.coach.ui.common.adapter.PeriodDetailsItem
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.chart.bar.BalanceBarData

sealed interface MyExpensesEntry {
    /**
     * label, subtitle and isAccountSelectionVisible just return selectedAccount, selectedPeriod
     * and isAccountSelectionEnabled, so OptionItem consumers show exactly these fields.
     */
    data class Options(
        val selectedAccount: StringFactory,
        val selectedPeriod: String,
        val isAccountSelectionEnabled: Boolean
    ) : MyExpensesEntry, OptionItem {
        override val label: StringFactory
            get() = selectedAccount
        override val subtitle: String
            get() = selectedPeriod
        override val isAccountSelectionVisible: Boolean
            get() = isAccountSelectionEnabled
    }
    /**
     * startLabel, endLabel and the two arrow visibilities forward to amount, footer,
     * canStepForward and canStepBackward.
     */
    data class PeriodDetails(
        override val header: StringFactory,
        val amount: StringFactory,
        val footer: StringFactory,
        val canStepBackward: Boolean,
        val canStepForward: Boolean,
    ) : MyExpensesEntry, PeriodDetailsItem {
        override val startLabel: StringFactory
            get() = amount
        override val isForwardVisible: Boolean
            get() = canStepForward
        override val isBackwardVisible: Boolean
            get() = canStepBackward
        override val endLabel: StringFactory
            get() = footer
    }
    data class BarChart(
        val data: List<BalanceBarData>,
        val index: Int
    ) : MyExpensesEntry
    data class AllExpenses(
        val dateFrom: String,
        val dateTo: String,
        val amount: StringFactory,
        val allExpensesSource: AllExpensesSource
    ) : MyExpensesEntry
    data class AllOperation(
        val amount: StringFactory,
        val date: String,
        val numberOfTransactions: StringFactory,
        val allOperationSource: AllOperationSource
    ) : MyExpensesEntry
    /**
     * title and text are string resource IDs: the adapters use title as a format string taking
     * text's resolved string.
     */
    data class TextItem(
        val title: Int,
        val text: Int
    ): MyExpensesEntry
    data class TextTitleItem(
        val title: Int,
        val text: Int
    ): MyExpensesEntry
}
