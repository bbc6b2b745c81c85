/*
 * Contract between the debit-account list screen and its presenter. The view exposes loading,
 * empty, search and list display, and the presenter reacts to search text.
 */
package fr.lantabex.pulsar.transfer.ui.common.accountdebitlist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.domain.model.TransferAccount

interface TransferAccountDebitListContract {

    interface View : BaseView<Presenter> {

        fun setAccountsVisible(visible: Boolean)

        fun showProfessionalAccounts()

        fun showPersonalAccounts()

        fun showLoading()

        fun showEmptyState()

        fun hideLoading()

        /**
         * The two split lists are nullable; the base presenter passes null for both when the split
         * is inactive.
         */
        fun displayAccounts(showLegalNotice: Boolean,
                            allAccounts: List<TransferAccount>,
                            professionalAccounts: List<TransferAccount>?,
                            personalAccounts: List<TransferAccount>?)

        fun setSearchVisible(visible: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * A null or empty constraint shows the unfiltered lists again.
         */
        fun filterAccounts(constraintGiven: String?)
    }
}
