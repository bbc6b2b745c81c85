/*
 * Builds the row list for the accounts settings menu and handles the toggles on three of its rows.
 * refreshMenu sets the state to Loading and runs initMenu, which reads the account synthesis, user
 * preferences and feature flags, keeps only the rows whose conditions hold, stores them in rows
 * and publishes them as a Result state. Each update method emits a started effect, writes one
 * preference, emits a success effect and then patches the matching row in rows. On error it logs
 * and emits a failure effect that carries rows. Before any refresh, rows is empty, so the patching
 * step changes nothing.
 */
package fr.lantabex.pulsar.settings.ui.accounts.menu

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.AdvancedBankingUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.UserFunctionalPreferencesUseCase
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.login.configuration.LoginFeatures
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.isAugmentedSynthesis
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.discreetmode.DiscreetModeUseCase
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.settings.R
import fr.lantabex.pulsar.settings.ui.accounts.menu.adapters.AccountsMenuRow
import kotlinx.coroutines.rx3.await
import timber.log.Timber

/**
 * Starts in the Loading state and stays there until refreshMenu has run once.
 */
class AccountsMenuViewModel(
    dispatcherProvider: DispatcherProvider,
    private val configuration: PulsarConfiguration,
    private val advancedBankingUseCase: AdvancedBankingUseCase,
    private val discreetModeUseCase: DiscreetModeUseCase,
    private val userFunctionalPreferencesUseCase: UserFunctionalPreferencesUseCase,
    private val synthesisHelper: SynthesisHelper
) : BaseViewModel<AccountDisplayState, AccountDisplayEffect>(
    dispatcherProvider = dispatcherProvider,
    initialState = AccountDisplayState.Loading
) {

    /**
     * Holds the last built menu, which the update methods patch and hand back on failure.
     */
    private var rows: List<AccountsMenuRow> = emptyList()

    /**
     * Every await here runs one after another in this coroutine, so an error from any of these
     * sources stops the build and no Result state is set.
     */
    private suspend fun initMenu() {
        val accountList: List<Account> = synthesisHelper.getValidSynthesis(forceLoad = false).await()
        // Augmented synthesis counts as on only when both the user preference and the
        // configuration allow it, and this flag gates the sort, defer and optimize rows.
        val isAugmentedEnabled = userFunctionalPreferencesUseCase.isAugmentedSynthesisEnabled().await()
                && configuration.isAugmentedSynthesis()

        // Each row object is built before its takeIf runs, so the preference reads in the defer,
        // optimize and discreet rows are awaited even when the row is then dropped. The listOf
        // order sets the display order, and filterNotNull removes the rows whose predicate was
        // false.
        rows = listOf(

            AccountsMenuRow.AdvancedBanking(
                title = fromResources(R.string.settings_accounts_advanced_banking_title),
                description = fromResources(R.string.settings_accounts_advanced_banking_description)
            ).takeIf { advancedBankingUseCase.isAvailable().await() },

            AccountsMenuRow.QuickBalance(
                title = fromResources(R.string.settings_accounts_quick_balance_title),
                description = fromResources(R.string.settings_accounts_quick_balance_description),
                navigationKey = if (configuration.isFeatureEnabled(LoginFeatures.AUGMENTED_QUICK_BALANCE)) {
                    // With AUGMENTED_QUICK_BALANCE on, the row points to the augmented quick
                    // balance screen. The row itself still depends only on QUICK_BALANCE.
                    NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SETTINGS_QUICK_BALANCE
                } else {
                    NavigationKey.SETTINGS_ACCOUNT_QUICK_BALANCE
                }
            ).takeIf { configuration.isFeatureEnabled(LoginFeatures.QUICK_BALANCE) },

            AccountsMenuRow.TransactionSort(
                title = fromResources(R.string.settings_accounts_transaction_sort_title),
                description = fromResources(R.string.settings_accounts_transaction_sort_description)
            ).takeIf {
                configuration.isFeatureEnabled(AccountsFeatures.TRANSACTION_ORDERING) && isAugmentedEnabled
            },

            AccountsMenuRow.DeferPayment(
                configured = userFunctionalPreferencesUseCase.getDeferPaymentPreference().await(),
                title = fromResources(R.string.settings_accounts_defer_payment_title),
                description = fromResources(R.string.settings_accounts_defer_payment_description)
            ).takeIf {
                // For example, with the flag on and augmented synthesis enabled, the row is still
                // hidden if no account in the list is post-payment eligible.
                configuration.isFeatureEnabled(AccountsFeatures.ACTIVATION_POSTPAYMENT)
                        && isAugmentedEnabled
                        && accountList.any { it.isPostPaymentEligible }
            },

            AccountsMenuRow.OptimizePayment(
                configured = userFunctionalPreferencesUseCase.getOptimizePaymentPreference().await(),
                title = fromResources(R.string.settings_accounts_optimize_payment_title),
                description = fromResources(R.string.settings_accounts_optimize_payment_description)
            ).takeIf {
                configuration.isFeatureEnabled(AccountsFeatures.ACTIVATION_OPTIMIZATION_PAYMENT)
                        && isAugmentedEnabled
                        && accountList.any { it.isOptimizationEligible }
            },

            AccountsMenuRow.DiscreetMode(
                configured = discreetModeUseCase.getUserPreference().await(),
                title = fromResources(R.string.settings_accounts_discreet_mode_title),
                description = fromResources(R.string.settings_accounts_discreet_mode_description)
            ).takeIf { configuration.isFeatureEnabled(GeneralFeatures.DISCREET_MODE) }

        ).filterNotNull()

        // The state holds the list that rows pointed to at this moment. Later updates assign a new
        // list to rows and leave this state as it is.
        setStateSuspend(AccountDisplayState.Result(rows))
    }

    /**
     * Setting Loading first means the screen shows a loading state while the rebuild runs.
     */
    fun refreshMenu() {
        execute {
            setStateSuspend(AccountDisplayState.Loading)
            initMenu()
        }
    }

    /**
     * The started message depends on the direction. For example, isChecked = true uses the
     * activating string.
     */
    fun updateDeferPaymentState(isChecked: Boolean) {
        executeCatching({
            emitEffectSuspend(AccountDisplayEffect.ActivationStarted(
                messageRes = if (isChecked) {
                    R.string.settings_accounts_defer_payment_activating
                } else {
                    R.string.settings_accounts_defer_payment_deactivating
                }
            ))
            userFunctionalPreferencesUseCase.setDeferPaymentPreference(isChecked)
            emitEffectSuspend(AccountDisplayEffect.ActivationSucceeded)

            // The row is patched only after the success effect has been emitted, so a failure
            // leaves rows holding the previous value. Only DeferPayment rows change. No new state
            // is set here.
            rows = rows.map {
                if (it is AccountsMenuRow.DeferPayment) {
                    it.copy(configured = isChecked)
                } else {
                    it
                }
            }
        }, {
            // The second block receives the thrown error. The failure effect carries rows so the
            // screen can show the last known row values, and the message again depends on the
            // requested direction.
            Timber.e(it)
            emitEffectSuspend(AccountDisplayEffect.ActivationFailed(
                messageRes = if (isChecked) {
                    R.string.settings_accounts_activation_failed
                } else {
                    R.string.settings_accounts_deactivation_failed
                },
                result = rows
            ))
        })
    }

    fun updateDiscreetMode(activated: Boolean) {
        executeCatching({
            emitEffectSuspend(AccountDisplayEffect.ActivationStarted(
                messageRes = if (activated) {
                    R.string.settings_accounts_discreet_mode_activating
                } else {
                    R.string.settings_accounts_discreet_mode_deactivating
                }
            ))
            // This call is awaited, so an error from the preference write reaches the failure
            // block before ActivationSucceeded is emitted.
            discreetModeUseCase.setUserPreference(activated).await()
            emitEffectSuspend(AccountDisplayEffect.ActivationSucceeded)

            // Only DiscreetMode rows take the new value, and the in-memory list changes only after
            // success.
            rows = rows.map {
                if (it is AccountsMenuRow.DiscreetMode) {
                    it.copy(configured = activated)
                } else {
                    it
                }
            }
        }, {
            Timber.e(it)
            // The rows carried here still hold the discreet mode value from before this call.
            emitEffectSuspend(AccountDisplayEffect.ActivationFailed(
                messageRes = if (activated) {
                    R.string.settings_accounts_activation_failed
                } else {
                    R.string.settings_accounts_deactivation_failed
                },
                result = rows
            ))
        })
    }

    /**
     * This follows the same started, write, succeeded and patch sequence as the defer payment
     * toggle, but for the optimize payment preference.
     */
    fun updateOptimizePaymentState(isChecked: Boolean) {
        executeCatching({
            emitEffectSuspend(AccountDisplayEffect.ActivationStarted(
                messageRes = if (isChecked) {
                    R.string.settings_accounts_optimize_payment_activating
                } else {
                    R.string.settings_accounts_optimize_payment_deactivating
                }
            ))
            userFunctionalPreferencesUseCase.setOptimizePaymentPreference(isChecked)
            emitEffectSuspend(AccountDisplayEffect.ActivationSucceeded)

            // Only OptimizePayment rows change. If the row was filtered out in initMenu, the list
            // stays as it was.
            rows = rows.map {
                if (it is AccountsMenuRow.OptimizePayment) {
                    it.copy(configured = isChecked)
                } else {
                    it
                }
            }
        }, {
            Timber.e(it)
            // The failure message depends only on the requested direction and not on which
            // preference failed.
            emitEffectSuspend(AccountDisplayEffect.ActivationFailed(
                messageRes = if (isChecked) {
                    R.string.settings_accounts_activation_failed
                } else {
                    R.string.settings_accounts_deactivation_failed
                },
                result = rows
            ))
        })
    }
}
