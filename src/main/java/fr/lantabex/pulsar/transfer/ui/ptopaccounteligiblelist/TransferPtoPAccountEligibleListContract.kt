/*
 * Defines the calls between the eligible-account page and its presenter: the presenter drives
 * loading, list, empty and finish states, and the view passes in the enrolment flag and account
 * clicks.
 */
package fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.transfer.ui.ptopaccounteligiblelist.row.TransferPtoPAccountEligibleListRow

internal interface TransferPtoPAccountEligibleListContract {
    interface View : BaseView<Presenter> {
        fun showAccountDebitList(accounts: List<TransferPtoPAccountEligibleListRow.AccountDebit>)
        fun showLoading()

        fun showEmptyList()
        fun hideLoading()
        fun finishWithResult()
    }

    interface Presenter : BasePresenter<View> {
        fun setEnrollment(enrollment: Boolean)
        /**
         * The account argument is an account id, which is matched against the presenter's loaded
         * accounts.
         */
        fun accountClicked(account: String)
    }
}
