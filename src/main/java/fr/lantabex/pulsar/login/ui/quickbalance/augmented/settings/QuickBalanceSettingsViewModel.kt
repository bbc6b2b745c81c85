/*
 * Drives the quick balance settings screen by publishing QuickBalanceSettingsState snapshots and
 * one-off QuickBalanceEffect values through the base view model's action, setState and sendEffect.
 * start clears the account selection repository, loads eligible accounts into it and shows the
 * pending selection. The repository is state shared with returnFromAccountSelection, which reads
 * the selected accounts back when the selection screen closes. The memorize request always resets
 * quick balance. It then either clears the screen or routes to account selection or to the
 * memorize-user prompt.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.settings

import fr.lantabex.pulsar.login.ui.forgotcredentials.LoaderState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.AccountSelectionRepository
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceEffect
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState.QuickBalanceSettingsState
import fr.lantabex.pulsar.quickbalancesdk.domain.QuickBalanceUseCase
import fr.lantabex.pulsar.quickbalancesdk.domain.isQuickBalanceActivated
import fr.lantabex.pulsar.quickbalancesdk.domain.isQuickBalanceDisplayed
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import kotlinx.coroutines.rx3.await

/**
 * The initial state has no accounts and quick balance not activated; isQuickBalanceDisplayed is
 * left at its default until a later setState.
 */
internal class QuickBalanceSettingsViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val accountSelectionRepository: AccountSelectionRepository,
    private val quickBalanceUseCase: QuickBalanceUseCase,
    private val loginUserManager: LoginUserManager,
    private val tagManager: TagManager,

    ) : BaseViewModel(
    dispatcherProvider,
    initialState = QuickBalanceSettingsState(
        accounts = emptyList(),
        isQuickBalanceActivated = false,
    )
), QuickBalanceSettingsEventHandler {

    fun isQuickBalanceActivated(): Boolean = configuration.isQuickBalanceActivated

    fun isQuickBalanceDisplayed(): Boolean = configuration.isQuickBalanceDisplayed

    /**
     * The user is saved before the shared memorize flow runs, so hasCurrentUserFlag in that flow
     * is read after the save.
     */
    fun onQuickBalanceConfirmed() {
        loginUserManager.saveCurrentUser(true)
        this.onMemorizeUserRequested()
    }

    /**
     * Reads the confirmed selection (getSelectedAccountsView), not the pending one shown by start.
     * The loader state is left at its default.
     */
    fun returnFromAccountSelection() {
        action {
            setState(QuickBalanceSettingsState(
                accounts = accountSelectionRepository.getSelectedAccountsView(),
                isQuickBalanceActivated = isQuickBalanceActivated(),
                isQuickBalanceDisplayed = isQuickBalanceDisplayed(),
            ))
        }
    }

    fun start() {
        // Drops any selection left from a previous visit before anything is shown; loadAccounts
        // clears again once accounts arrive.
        accountSelectionRepository.clear()
        tagManager.tag(
            "connexion_reglages:solderapide__affichage_reglages:solderapide"
        )
        // Any other state type emits nothing here.
        action { state ->
            if(state is QuickBalanceSettingsState) {
                // The loader is shown with an empty list while accounts load.
                val intermediateState = QuickBalanceSettingsState(
                    accounts = emptyList(),
                    isQuickBalanceActivated = isQuickBalanceActivated(),
                    isQuickBalanceDisplayed = isQuickBalanceDisplayed(),
                    loaderState = LoaderState.LOADING,
                )
                setState(intermediateState)
                // If the eligible-accounts request fails, await rethrows and the IDLE state below
                // is never set.
                loadAccounts()
                setState(intermediateState.copyWith(
                    accounts = accountSelectionRepository.getPendingSelectionView(),
                    loaderState = LoaderState.IDLE
                ))
            }
        }
    }

    override fun setQuickBalanceDisplayed(isQuickBalanceDisplayed: Boolean) {
        // The choice is persisted first. The new state then uses the passed value instead of
        // re-reading configuration.
        quickBalanceUseCase.setQuickBalanceDisplayed(isQuickBalanceDisplayed)
        action {
            setState(QuickBalanceSettingsState(
                accounts = accountSelectionRepository.getSelectedAccountsView(),
                isQuickBalanceActivated = isQuickBalanceActivated(),
                isQuickBalanceDisplayed = isQuickBalanceDisplayed,
            ))
        }
    }

    /**
     * Only an effect is sent; the state is unchanged.
     */
    override fun onAccountSelectionRequested() {
        action {
            sendEffect(QuickBalanceEffect.SlideInSelectionEffect)
        }
    }

    override fun onMemorizeUserRequested() {
        // When activated, quick balance is reset and the accounts are emptied, so the toggle turns
        // off. Otherwise it is reset anyway and then the user is sent to selection or to the
        // memorize prompt.
        if (isQuickBalanceActivated()) {
            action { state ->
                deactivateQuickBalance(state)
                setState(QuickBalanceSettingsState(
                    accounts = emptyList(),
                    isQuickBalanceActivated = false,
                ))
            }
        }
        else {
            action { state ->
                deactivateQuickBalance(state)
                if (loginUserManager.hasCurrentUserFlag())
                    showSlideInSelection(state)
                else
                    showMemorizeUser(state)
            }
        }
    }

    /**
     * The loader is set only for a settings state, but the reset and unselectAll run for any
     * state.
     */
    private suspend fun deactivateQuickBalance(state: State) {
        if (state is QuickBalanceSettingsState) {
            setState(state.copyWith(
                loaderState = LoaderState.LOADING
            ))
        }
        quickBalanceUseCase.resetQuickBalance()
        accountSelectionRepository.unselectAll()
    }

    /**
     * Sets isActionQuickBalanceActivated and hides the loader before the slide-in effect is sent.
     */
    private suspend fun showSlideInSelection(state: State) {
        if (state is QuickBalanceSettingsState) {
            setState(state.copyWith(
                isActionQuickBalanceActivated = true,
                loaderState = LoaderState.IDLE
            ))
        }
        sendEffect(effect = QuickBalanceEffect.SlideInSelectionEffect)
    }

    private suspend fun showMemorizeUser(state: State) {
        if (state is QuickBalanceSettingsState) {
            setState(state.copyWith(
                loaderState = LoaderState.IDLE
            ))
        }
        sendEffect(effect = QuickBalanceEffect.ShowMemorizeUser)
    }

    /**
     * The doOnSuccess side effects run before await resumes, so the repository is filled before
     * start reads the pending selection. Example: saved selected ids {A} with eligible accounts A
     * and B adds both accounts, but only A is selected and pending.
     */
    private suspend fun loadAccounts() {
        quickBalanceUseCase.getEligibleAccounts()
            .doOnSuccess { accounts ->
                accountSelectionRepository.clear()
                accounts.forEach { account ->
                    accountSelectionRepository.addAccount(account)
                    // Restore the saved selection for this account
                    if (getUserParameters().augmentedQuickBalanceConfiguration.selectedAccounts.any { selected ->
                            selected.selectedAccountId?.id == account.accountId
                        }) {
                        accountSelectionRepository.selectAccount(account)
                        accountSelectionRepository.addPendingSelection(account)
                    }
                }
            }
            .await()
    }

    /**
     * Read on each call, so every account in the loop checks the configuration's current
     * parameters.
     */
    private fun getUserParameters(): UserParameters {
        return configuration.userParameters
    }
}
