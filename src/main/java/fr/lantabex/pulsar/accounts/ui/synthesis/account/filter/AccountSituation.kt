/*
 * Radio choices for the account situation filter, each tied to the string resource shown as its
 * label.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.filter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.adapter.RadioButtonItem

enum class AccountSituation(override val labelResId: Int) : RadioButtonItem {
    ALL(R.string.i3),
    POSITIVE(R.string.k3),
    NEGATIVE(R.string.j3)
}
