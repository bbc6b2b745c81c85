package fr.lantabex.pulsar.transfer.ui.common.accountcreditlist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

/**
 * Contract between the creditor account list screen and its presenter.
 */
interface TransferAccountCreditListContract {

    /**
     * Filtering and selection work on the accounts cached by the last successful loadTabs or
     * loadAccounts. A filterAccounts position that matches no known tab uses the all-creditor
     * filter. When the onboarding is shown, loadAccounts selects nothing.
     */
    interface Presenter : BasePresenter<View> {

        /**
         * Load the tabs to display.
         */
        fun loadTabs()

        /**
         * Triggered when the user wants to add a beneficiary.
         */
        fun onAddAccountClick()

        /**
         * Filters the accounts list of the current tab to hide the accounts which do not match the filter.
         *
         * @param constraintGiven the filter to enforce
         * @param currentItem     the current item of the pager
         */
        fun filterAccounts(constraintGiven: String?, currentItem: Int)
        /**
         * Load the transfer accounts and select the account when the reference is not null.
         *
         * @param reference the account reference to select
         */
        fun loadAccounts(reference: String? = null)
    }

    /**
     * showTabs always receives My accounts first. The third-party tab follows only when such
     * accounts exist. setNewButtonVisible is also called with false when the SecurPass status
     * cannot be read.
     */
    interface View : BaseView<Presenter> {

        /**
         * Display the empty state.
         */
        fun showEmptyState()

        /**
         * Display the onboarding.
         */
        fun showOnboarding()

        /**
         * Show the personal creditor tab, scrolled to the account at the position.
         *
         * @param position the account position within the personal tab
         */
        fun scrollToPersonalAccountAt(position: Int)

        /**
         * Show the third-party creditor tab, scrolled to the account at the position.
         *
         * @param position the account position within the third-party tab
         */
        fun scrollToThirdPartyAccountAt(position: Int)

        /**
         * Display the loading items to signal to the user the app is loading tabs or accounts.
         */
        fun showLoading()

        /**
         * Hide the loading items to signal to the user the app has finished loading.
         */
        fun hideLoading()

        /**
         * Display the new button or hide it.
         *
         * @param visible true if new button must be visible
         */
        fun setNewButtonVisible(visible: Boolean)

        /**
         * Show the screen to add an account.
         */
        fun navigateToAddAccount()

        /**
         * Set the tabs visible or hide them.
         */
        fun setTabsVisible(visible: Boolean)

        /**
         * Show the tabs of the types provided at position corresponding to the index in the given list.
         *
         * @param tabTypes the tab types list to display
         */
        fun showTabs(tabTypes: List<TransferAccountCreditType?>)

        /**
         * Display the accounts.
         *
         * @param accounts        the accounts to display
         * @param showLegalNotice whether the legal notice must be displayed
         */
        fun showAccounts(accounts: List<TransferAccount>, showLegalNotice: Boolean)
    }
}
