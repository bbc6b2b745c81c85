/*
 * Declares both sides of the information-password screen. The view shows loading or an error and
 * navigates to one of two outcomes. The presenter starts pin-code creation, either from submit or
 * directly.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.information

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SmartWithdrawalInformationPasswordContract {

    interface View : BaseView<Presenter> {

        fun showLoading()
        fun showError()
        fun goToTimeLimit()
        fun goToPasswordActivated()
    }

    interface Presenter : BasePresenter<SmartWithdrawalInformationPasswordContract.View> {

        fun submit()
        fun createPinCode()
    }
}
