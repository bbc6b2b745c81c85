/*
 * Models the two quick-balance screen states, settings and account selection, as immutable classes
 * under a sealed base that records a type tag and the account list. Each subclass passes a fixed
 * QuickBalanceStateType up, so the type and its title resource follow from the subclass. Updates
 * create new instances through copy helpers instead of changing fields.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented

import fr.lantabex.pulsar.login.ui.forgotcredentials.LoaderState
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.sdk.ui.mvi.State

sealed class QuickBalanceState(
    val type: QuickBalanceStateType,
    private val accounts: List<AugmentedAccountDetails>
) : State {

    /**
     * isActionQuickBalanceActivated defaults to isQuickBalanceActivated, so a state built with
     * only the activated flag set to true also has its action flag set to true.
     */
    class QuickBalanceSettingsState(
        val accounts: List<AugmentedAccountDetails>,
        val isQuickBalanceActivated: Boolean,
        val isActionQuickBalanceActivated: Boolean = isQuickBalanceActivated,
        val isQuickBalanceDisplayed: Boolean = true,
        val loaderState: LoaderState = LoaderState.IDLE
    ) : QuickBalanceState(QuickBalanceStateType.SETTINGS, accounts) {
        /**
         * Each argument defaults to the current value, so copyWith(loaderState = x) keeps every
         * other field.
         */
        fun copyWith(
            accounts: List<AugmentedAccountDetails> = this.accounts,
            isQuickBalanceActivated: Boolean = this.isQuickBalanceActivated,
            isActionQuickBalanceActivated: Boolean = this.isActionQuickBalanceActivated,
            isQuickBalanceDisplayed: Boolean = this.isQuickBalanceDisplayed,
            loaderState: LoaderState = this.loaderState
        ) = QuickBalanceSettingsState(
            accounts,
            isQuickBalanceActivated,
            isActionQuickBalanceActivated,
            isQuickBalanceDisplayed,
            loaderState
        )
    }

    class QuickBalanceAccountSelectionState(
        val accounts: List<AugmentedAccountDetails>,
        val isValidationEnabled: Boolean,
        val showError: Boolean = false,
        private val isQuickBalanceDisplayed: Boolean = true,
        val loaderState: LoaderState = LoaderState.IDLE
    ) : QuickBalanceState(QuickBalanceStateType.ACCOUNT_SELECTION, accounts) {
        /**
         * Only the loader changes; isQuickBalanceDisplayed is private here and can only be carried
         * over this way.
         */
        fun copyWithLoaderState(loaderState: LoaderState): QuickBalanceAccountSelectionState {
            return QuickBalanceAccountSelectionState(
                accounts,
                isValidationEnabled,
                showError,
                isQuickBalanceDisplayed,
                loaderState
            )
        }
    }
}
