/*
 * Keeps the quick-balance account list and two selections, a committed selected list and a pending
 * one. The getters return read-only views that alias the mutable lists, so callers see later
 * changes live. resetSelection copies the pending list into the selected list, and
 * resetPendingSelection copies the other way. selectAccount and toggleAccount keep each account's
 * isSelected flag in step with the selected list, but the reset methods copy members only.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented

import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails

class AccountSelectionRepository {

    private val allAccounts = ArrayList<AugmentedAccountDetails>()
    private val allAccountsView: List<AugmentedAccountDetails> = allAccounts
    private val selectedAccounts = ArrayList<AugmentedAccountDetails>()
    private val selectedAccountsView: List<AugmentedAccountDetails> = selectedAccounts
    private val pendingSelection = ArrayList<AugmentedAccountDetails>()
    private var pendingSelectionView: List<AugmentedAccountDetails> = pendingSelection

    fun addAccount(account: AugmentedAccountDetails) {
        allAccounts.add(account)
    }

    fun unselectAll() {
        allAccounts.forEach { it.isSelected = false }
        selectedAccounts.clear()
        pendingSelection.clear()
    }

    fun getAllAccountsView() = allAccountsView

    fun getSelectedAccountsView() = selectedAccountsView

    fun getPendingSelectionView() = pendingSelectionView

    /**
     * Unlike unselectAll, this leaves each account's isSelected flag as it was.
     */
    fun clear() {
        allAccounts.clear()
        selectedAccounts.clear()
        pendingSelection.clear()
    }
    fun resetSelection(){
        selectedAccounts.clear()
        selectedAccounts.addAll(pendingSelectionView)
    }

    /**
     * Adds without checking for the account, so selecting the same account twice puts it in the
     * list twice.
     */
    fun selectAccount(accountDetails: AugmentedAccountDetails) {
        accountDetails.isSelected = true
        selectedAccounts.add(accountDetails)
    }

    fun addPendingSelection(accountDetails: AugmentedAccountDetails) {
        pendingSelection.add(accountDetails)
    }

    fun resetPendingSelection() {
        pendingSelection.clear()
        pendingSelection.addAll(selectedAccountsView)
    }

    /**
     * Example: an unselected account becomes selected and is appended; toggling it again clears
     * the flag and removes it from the selected list.
     */
    fun toggleAccount(accountDetails: AugmentedAccountDetails) {
        accountDetails.isSelected = !accountDetails.isSelected
        if (accountDetails.isSelected) {
            selectedAccounts.add(accountDetails)
        } else {
            selectedAccounts.remove(accountDetails)
        }
    }
}
