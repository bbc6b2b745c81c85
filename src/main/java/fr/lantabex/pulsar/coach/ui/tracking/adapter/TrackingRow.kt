/*
 * Describes each kind of row the tracking screen can list; the interface is sealed, so a when over
 * rows must cover every kind. Several rows also implement shared item interfaces from the common
 * adapter package by forwarding their own fields under the names those interfaces expect.
 */
package fr.lantabex.pulsar.coach.ui.tracking.adapter

import fr.lantabex.pulsar.coach.ui.common.adapter.BalanceItem
import fr.lantabex.pulsar.coach.ui.common.adapter.GenericMessage
import fr.lantabex.pulsar.coach.ui.common.adapter.OptionItem
import fr.lantabex.pulsar.coach.ui.common.adapter.PeriodDetailsItem
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.chart.line.LineData

sealed interface TrackingRow {

    data class Section(val name: StringFactory) : TrackingRow

    data class Balance(
        override val label: StringFactory,
        override val amount: ColoredAmount
    ) : TrackingRow, BalanceItem

    /**
     * The amount becomes the start label and the footer the end label, and the step flags become
     * arrow visibility, e.g. canStepForward false gives isForwardVisible false.
     */
    data class PeriodDetails(
        override val header: StringFactory? = null,
        val amount: StringFactory,
        val footer: StringFactory,
        val canStepBackward: Boolean,
        val canStepForward: Boolean
    ) : TrackingRow, PeriodDetailsItem {
        override val startLabel: StringFactory
            get() = amount
        override val isForwardVisible: Boolean
            get() = canStepForward
        override val isBackwardVisible: Boolean
            get() = canStepBackward
        override val endLabel: StringFactory
            get() = footer
    }

    data class LineChart(val data: List<LineData>) : TrackingRow

    /**
     * The message and illustration resource are exposed as the generic message's text and icon.
     */
    data class NotAvailable(
        val message: StringFactory,
        val illustration: Int
    ) : TrackingRow, GenericMessage {
        override val text: StringFactory
            get() = message
        override val iconRes: Int
            get() = illustration
    }

    /**
     * The selected account, possibly null, and the period string become the option item's label
     * and subtitle.
     */
    data class Options(
        val selectedAccount: StringFactory?,
        val selectedPeriod: String,
        val isAccountSelectionEnabled: Boolean
    ) : TrackingRow, OptionItem {
        override val label: StringFactory?
            get() = selectedAccount
        override val subtitle: String
            get() = selectedPeriod
        override val isAccountSelectionVisible: Boolean
            get() = isAccountSelectionEnabled
    }
}
