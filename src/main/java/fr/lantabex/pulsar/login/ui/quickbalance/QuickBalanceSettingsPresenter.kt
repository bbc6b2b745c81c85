/*
 * Keeps the settings screen's state in memory (activated, displayed and accounts) and sends all of
 * it to the view as a QuickBalanceState after each change. QuickBalanceUseCase is written only on
 * save, apart from account selection. start shows loading, and refresh then reads the saved flags
 * and loads accounts if quick balance is enabled. Activation requires a memorized user, so the
 * view asks first and onMemorizeUserAccepted retries. Saving either enables quick balance and
 * stores the filtered selection and the display preference, or resets everything.
 */
package fr.lantabex.pulsar.login.ui.quickbalance

import fr.lantabex.pulsar.login.domain.quickbalance.QuickBalanceUseCase
import fr.lantabex.pulsar.login.ui.quickbalance.model.AugmentedAccountDetails
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceState
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class QuickBalanceSettingsPresenter(
    scheduler: SchedulerProvider,
    private val quickBalanceUseCase: QuickBalanceUseCase,
    private val loginUserManager: LoginUserManager
) : AbstractPresenter<QuickBalanceSettingsContract.View>(scheduler), QuickBalanceSettingsContract.Presenter {

    /** Current quick balance activation state.  */
    private var activated = false

    /**
     * Drives the save button. It is true when deactivated, or when activated with at least one
     * selected account id; activated with no selection gives false.
     */
    private val hasEligibleAccounts: Boolean
        get() = !activated || quickBalanceUseCase.selectedAccountIds.isNotEmpty()

    /** Current displayed state.  */
    private var displayed = true

    /**
     * Holds the last successful load and is sent with every pushState, so it stays stale until a
     * new load succeeds.
     */
    private var accounts = listOf<AugmentedAccountDetails>()

    private fun refresh() {
        quickBalanceUseCase.syncSelectedAccountId()
        // update states
        activated = quickBalanceUseCase.isQuickBalanceEnabled
        val activatedLocal = activated
        displayed = quickBalanceUseCase.isQuickBalanceDisplayed
        pushState()
        if (activatedLocal) {
            loadAccounts()
        }
    }

    private fun pushState(isLoading: Boolean = false) {
        view.setState(
            QuickBalanceState(
                isLoading = isLoading,
                activated = activated,
                displayed = displayed,
                enabled = hasEligibleAccounts,
                accounts = accounts
            )
        )
    }

    private fun loadAccounts() {
        // load eligible accounts and dispatch them to the view
        subscribeSingle(
            quickBalanceUseCase.getEligibleAccounts(),
            {
                accounts = it
                // no eligible account: deactivate
                if (it.isEmpty()) {
                    view.showNoEligibleAccounts()
                    activated = false
                }
                pushState()
            },
            { view.showError(it) }
        )
    }

    override fun setBalanceDisplayed(display: Boolean) {
        // Only kept in memory; it is persisted on save, and only when activated.
        displayed = display
    }

    override fun onMemorizeUserAccepted() {
        loginUserManager.setMemorizeUser(true)
        setQuickBalanceActivated(true)
    }

    override fun onQuickBalanceSaved() {
        when {
            // enableQuickBalance must complete before the eligible accounts are fetched; a failure
            // in either step reports false.
            activated ->
                subscribeSingle(
                    quickBalanceUseCase.enableQuickBalance()
                        .andThen(quickBalanceUseCase.getEligibleAccounts()),
                    {
                        // update active accounts
                        quickBalanceUseCase.updateSelectedAccounts(quickBalanceUseCase.filterSelected(it))
                        // update displaying pref
                        quickBalanceUseCase.isQuickBalanceDisplayed = displayed
                        view.showActivationResult(true)
                    },
                    {
                        view.showActivationResult(false)
                    }
                )
            else -> {
                // The reset path does no asynchronous work and reports success at once.
                quickBalanceUseCase.resetQuickBalance()
                view.showActivationResult(true)
            }
        }
    }

    override fun setQuickBalanceActivated(activation: Boolean) {
        when {
            activation && !loginUserManager.isUserMemorized() -> {
                // the user has to be memorized first
                pushState()
                view.showMemorizeUser()
            }
            else -> {
                activated = activation
                pushState()
                if (activation) {
                    loadAccounts()
                }
            }
        }
    }

    override fun selectAccount(account: AugmentedAccountDetails) {
        // Stores the choice and then reloads, so the pushed state carries accounts that reflect
        // the new selection.
        quickBalanceUseCase.selectAccount(account.accountId)
        // reload accounts to reflect the selection
        loadAccounts()
    }

    /**
     * The loading state is replaced as soon as refresh pushes the loaded state.
     */
    override fun start() {
        // show loading
        pushState(true)
        // refresh with saved states
        refresh()
    }
}
