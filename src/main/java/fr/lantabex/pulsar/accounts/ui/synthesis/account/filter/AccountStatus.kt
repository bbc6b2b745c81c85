/*
 * Radio choices for the account status filter, each paired with the string resource used as its
 * label.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.RadioButtonItem

enum class AccountStatus(override val labelResId: Int) : RadioButtonItem {
    ALL(R.string.m3),
    HOLDER(R.string.n3),
    NON_HOLDER(R.string.o3)
}
