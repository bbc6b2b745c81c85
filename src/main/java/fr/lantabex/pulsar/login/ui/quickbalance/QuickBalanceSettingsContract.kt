package fr.lantabex.pulsar.login.ui.quickbalance

import fr.lantabex.pulsar.login.ui.quickbalance.model.AugmentedAccountDetails
import fr.lantabex.pulsar.login.ui.quickbalance.model.QuickBalanceState
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * Quick balance MVP contract.
 */
interface QuickBalanceSettingsContract {
    /**
     * The presenter drives loading, update result and state display through these calls.
     */
    interface View : BaseView<Presenter> {

        /**
         * Displays loading state.
         */
        fun showProgress()

        /**
         * Hides loading state.
         */
        fun hideProgress()

        /**
         * Displays update result state.
         */
        fun showResult(hasSucceeded: Boolean)

        /**
         * Displays the given state.
         *
         * @param state view to be displayed
         */
        fun showState(state: QuickBalanceState)
    }

    /**
     * The quick balance and balance display flags apply to the account chosen through
     * selectAccount, which also accepts null.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * Loads accounts.
         */
        fun loadAccounts()

        /**
         * Update QuickBalance flag on selected account.
         *
         * @param isActivated value selected by user
         */
        fun setQuickBalanceActivated(isActivated: Boolean)

        /**
         * Selects the given account.
         *
         * @param account account selected by user
         */
        fun selectAccount(account: AugmentedAccountDetails?)

        /**
         * Set flag on selected account, to display or hide its balance.
         *
         * @param isDisplayed value selected by user.
         */
        fun setBalanceDisplayed(isDisplayed: Boolean)

        /**
         * Refreshes data.
         */
        fun refresh()
    }
}
