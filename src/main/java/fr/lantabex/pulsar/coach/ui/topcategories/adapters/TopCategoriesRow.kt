/*
 * Models every kind of row the top-categories list can show as a sealed interface, so code
 * handling rows can match all cases exhaustively. Pie chart and category rows carry their own
 * data, while the not-available, options and period-details rows adapt their fields to the shared
 * GenericMessage, OptionItem and PeriodDetailsItem interfaces by forwarding getters.
 */
package fr.lantabex.pulsar.coach.ui.topcategories.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.coach.ui.common.adapter.GenericMessage
import fr.lantabex.pulsar.coach.ui.common.adapter.OptionItem
import fr.lantabex.pulsar.coach.ui.common.adapter.PeriodDetailsItem
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionSource
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface TopCategoriesRow {
    data class PieChart(val data: List<PieData>) : TopCategoriesRow

    data class Category(
        val label: String,
        val amount: Amount,
        val rate: StringFactory,
        @DrawableRes val icon: Int,
        val source: CoachTransactionSource.Category
    ) : TopCategoriesRow

    /**
     * The message and illustration stay private and are exposed only through the GenericMessage
     * text and iconRes overrides.
     */
    data class NotAvailable(
        private val message: StringFactory,
        @DrawableRes private val illustration: Int
    ) : TopCategoriesRow, GenericMessage {
        override val text: StringFactory
            get() = message
        override val iconRes: Int
            get() = illustration
    }

    /**
     * Forwards the account label, period subtitle and account-selection flag to OptionItem, where
     * the flag only sets visibility.
     */
    data class Options(
        val selectedAccount: StringFactory,
        val selectedPeriod: String,
        val isAccountSelectionEnabled: Boolean
    ) : TopCategoriesRow, OptionItem {

        override val label: StringFactory
            get() = selectedAccount
        override val subtitle: String
            get() = selectedPeriod
        override val isAccountSelectionVisible: Boolean
            get() = isAccountSelectionEnabled
    }

    /**
     * The header defaults to null; amount and footer become the start and end labels, and the step
     * flags set backward and forward visibility.
     */
    data class PeriodDetails(
        override val header: StringFactory? = null,
        val amount: StringFactory,
        val footer: StringFactory,
        val canStepBackward: Boolean,
        val canStepForward: Boolean
    ) : TopCategoriesRow, PeriodDetailsItem {

        override val startLabel: StringFactory
            get() = amount
        override val isForwardVisible: Boolean
            get() = canStepForward
        override val isBackwardVisible: Boolean
            get() = canStepBackward
        override val endLabel: StringFactory
            get() = footer
    }
}
