/*
 * Defines the two kinds of rows in the selection list: family headers and selectable accounts,
 * which the presenter interleaves.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs.selection.adapters

import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.BankUIModel
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface CustomTabsSelectionItem {
    /**
     * `isChecked` is fixed when the presenter builds the list. A null bank, owner or balance hides
     * or blanks that part of the row.
     */
    data class Account(
        val id: String,
        val isChecked: Boolean,
        val bank: BankUIModel?,
        val label: StringFactory,
        val owner: String?,
        val balance: ColoredAmount?
    ) : CustomTabsSelectionItem

    data class Family(
        val label: StringFactory
    ) : CustomTabsSelectionItem
}
