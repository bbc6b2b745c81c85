/*
 * Drives the screen where the user picks accounts for the augmented quick balance, keeping the
 * shown list and the selection in the shared repository. start shows a loader, refreshes the
 * balance, reloads eligible accounts and restores the saved selection from the user parameters
 * before hiding the loader. Taps toggle selection up to a limit of two accounts, and cancel or
 * continue both end with a leave effect. start is expected to run first, since until then the
 * state holds no accounts.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.accountselection

import fr.lantabex.pulsar.login.ui.forgotcredentials.LoaderState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.AccountSelectionRepository
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceEffect
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState
import fr.lantabex.pulsar.quickbalancesdk.domain.QuickBalanceUseCase
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import kotlinx.coroutines.rx3.await

internal class QuickBalanceAccountSelectionViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val repository: AccountSelectionRepository,
    private val quickBalanceUseCase: QuickBalanceUseCase
) :
    BaseViewModel(
        dispatcherProvider = dispatcherProvider,
        initialState = QuickBalanceState.QuickBalanceAccountSelectionState(
            accounts = emptyList(),
            isValidationEnabled = false
        )
    ),
    QuickBalanceAccountSelectionEventHandler {

    /**
     * If the call fails, the success block is skipped and await rethrows the error to the caller.
     */
    private suspend fun fetchAccounts() {
        quickBalanceUseCase.getEligibleAccounts()
            .doOnSuccess { accounts ->
                repository.clear()
                accounts.forEach { account ->
                    repository.addAccount(account)
                    // User parameters are read again for every account, and an account whose saved
                    // id is null never matches.
                    val selection = loadUserParameters()
                        .augmentedQuickBalanceConfiguration.selectedAccounts
                    // Restore the selection previously saved in the user parameters
                    if (selection.any { it.selectedAccountId?.id == account.accountId }) {
                        // A restored account is marked both selected and pending, just as a fresh
                        // pick would be.
                        repository.selectAccount(account)
                        repository.addPendingSelection(account)
                    }
                }
            }.await()
    }

    private fun loadUserParameters(): UserParameters {
        return configuration.userParameters
    }

    private fun saveSelection(selectedAccounts: List<AugmentedAccountDetails>) {
        quickBalanceUseCase.saveSelectedAccounts(selectedAccounts)
        // Pending entries are cleared only after the save call has been made.
        repository.resetPendingSelection()
    }

    fun start() {
        // The action does nothing unless the current state is the account-selection state.
        action { state ->
            if (state !is QuickBalanceState.QuickBalanceAccountSelectionState) return@action
            // This snapshot is taken from the repository before the refresh and fetch run.
            val information = QuickBalanceState.QuickBalanceAccountSelectionState(
                accounts = repository.getAllAccountsView(),
                isValidationEnabled = repository.getSelectedAccountsView().isNotEmpty(),
                isQuickBalanceDisplayed = quickBalanceUseCase.isQuickBalanceAvailable(),
                loaderState = LoaderState.LOADING
            )
            setState(information)
            // The balance refresh is awaited before the fetch, so accounts are read after it
            // completes.
            quickBalanceUseCase.refreshEasyBalance().await()
            fetchAccounts()
            // The loader is hidden on a copy of the snapshot taken before the fetch.
            setState(information.copyWithLoaderState(LoaderState.HIDE))
        }
    }

    override fun onAccountSelected(account: AugmentedAccountDetails) {
        action {
            // No more than two accounts may be selected at once
            val showError = if (!account.isSelected &&
                repository.getSelectedAccountsView().size >= 2
            ) {
                true
            } else {
                repository.toggleAccount(account)
                false
            }
            val information = QuickBalanceState.QuickBalanceAccountSelectionState(
                accounts = repository.getAllAccountsView(),
                isValidationEnabled = repository.getSelectedAccountsView().isNotEmpty(),
                showError = showError
            )
            setState(information)
        }
    }

    override fun onCancel() {
        action {
            // The changes are discarded and nothing is saved.
            repository.resetSelection()
            sendEffect(QuickBalanceEffect.LeaveSelectionEffect)
        }
    }

    override fun onContinue() {
        action {
            // The current selection is persisted before leaving.
            saveSelection(repository.getSelectedAccountsView())
            sendEffect(QuickBalanceEffect.LeaveSelectionEffect)
        }
    }

    companion object
}
