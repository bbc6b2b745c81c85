package fr.lantabex.pulsar.coach.ui.tracking.adapter

import fr.lantabex.pulsar.coach.ui.common.adapter.BalanceItem
import fr.lantabex.pulsar.coach.ui.common.adapter.GenericMessage
import fr.lantabex.pulsar.coach.ui.common.adapter.OptionItem
import fr.lantabex.pulsar.coach.ui.common.adapter.PeriodDetailsItem
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Sealed, so a `when` over rows must cover every row type.
 */
sealed interface TrackingRow {

    /**
     * The name stays a StringFactory and is turned into text only at bind time, with a context.
     */
    internal data class Section(val name: StringFactory) : TrackingRow

    internal data class Balance(
        override val label: StringFactory,
        override val amount: ColoredAmount
    ) : TrackingRow, BalanceItem

    /**
     * Header is optional and defaults to null; the step flags tell the row whether moving to the
     * previous or next period is allowed.
     */
    internal data class PeriodDetails(
        override val header: StringFactory? = null,
        override val amount: StringFactory,
        override val footer: StringFactory,
        override val canStepBackward: Boolean,
        override val canStepForward: Boolean
    ) : TrackingRow, PeriodDetailsItem

    /**
     * Row holding the chart's entries, passed to the chart as they are.
     */
    internal data class LineChart(val data: List<BarEntry>) : TrackingRow

    internal data class NotAvailable(
        override val message: StringFactory,
        override val illustration: Int
    ) : TrackingRow, GenericMessage

    internal data class Options(
        override val selectedAccount: StringFactory?,
        override val selectedPeriod: String,
        override val isAccountSelectionEnabled: Boolean
    ) : TrackingRow, OptionItem
}
