/*
 * Screen callbacks for continue, cancel and account selection; every method defaults to doing
 * nothing.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.accountselection

import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails

interface QuickBalanceAccountSelectionEventHandler {
    fun onContinue() = Unit
    fun onCancel() = Unit
    fun onAccountSelected(account: AugmentedAccountDetails) = Unit
}
