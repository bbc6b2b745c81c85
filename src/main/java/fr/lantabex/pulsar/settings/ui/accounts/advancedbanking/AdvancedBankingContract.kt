/*
 * Declares the calls between the advanced banking screen and its presenter: the view receives
 * status, end of loading, enrolment and failure, and the presenter applies switch changes.
 */
package fr.lantabex.pulsar.settings.ui.accounts.advancedbanking

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface AdvancedBankingContract {

    interface View : BaseView<Presenter> {

        fun onEnrolmentSucceeded()
        fun hideToaster()
        fun setActivationStatus(activationStatus: ActivationStatus)
        fun onActivationFailed(activationStatus: Boolean)
    }

    interface Presenter : BasePresenter<View> {

        fun toggleActivation(activated: Boolean)
    }
}
