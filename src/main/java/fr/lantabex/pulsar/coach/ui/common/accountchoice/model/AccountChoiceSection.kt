/*
 * Models a group of account choices whose checked state is a tri-state code (1 all, 2 some, 0
 * none), derived from its accounts and then flipped in place.
 */
package fr.lantabex.pulsar.coach.ui.common.accountchoice.model

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class AccountChoiceSection(
    val id: Int,
    val label: StringFactory,
    val isExpandable: Boolean,
    var isExpanded: Boolean,
    var isChecked: Int,
    val accounts: List<AccountChoiceAccount>
) {

    /**
     * Computes isChecked once from the accounts, so later edits to their flags do not update it.
     */
    constructor(
        id: Int,
        label: StringFactory,
        accounts: List<AccountChoiceAccount>,
        isExpanded: Boolean = false
    ) : this(
        id = id,
        label = label,
        isExpandable = true,
        isExpanded = isExpanded,
        isChecked = accounts.selectionState(),
        accounts = accounts
    )

    // Fully checked (1) becomes unchecked (0); any other state becomes fully checked
    fun toggleCheckedState(): Int {
        isChecked = if (isChecked == 1) 0 else 1
        return isChecked
    }

}
