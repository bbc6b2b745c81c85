/*
 * Models the three kinds of row in the account choice list, and each kind is bound by its own
 * adapter. The var fields hold UI state that adapters read on bind, and the section adapter flips
 * isExpanded in place.
 */
package fr.lantabex.pulsar.coach.ui.common.accountchoice.adapters

import androidx.annotation.StringRes

import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface AccountChoiceEntry {
    data class Section(
        val id: Int,
        val title: StringFactory,
        val description: StringFactory,
        val isExpandable: Boolean,
        var isExpanded: Boolean,
        var checkedState: Int
    ) : AccountChoiceEntry

    data class Account(
        val id: String,
        val label: String,
        val description: String,
        val amount: ColoredAmount,
        var isChecked: Boolean
    ) : AccountChoiceEntry

    data class Title(
        @StringRes val title: Int
    ) : AccountChoiceEntry
}
