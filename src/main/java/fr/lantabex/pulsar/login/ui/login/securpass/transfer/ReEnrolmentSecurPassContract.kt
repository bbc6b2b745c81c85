/*
 * Defines the MVP contract for re-enrolment. The presenter reacts to confirmation, and the view
 * renders the chosen entity type and launches the SecurPass flow.
 */
package fr.lantabex.pulsar.login.ui.login.securpass.transfer

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ReEnrolmentSecurPassContract {

    interface Presenter : BasePresenter<View> {
        fun confirm()
    }

    interface View : BaseView<Presenter> {
        fun showEntityType(securPassReEnrolmentStatus: ReEnrolmentEntityType, friendlyName: String)
        fun startSecurPassFlow()
    }

}
