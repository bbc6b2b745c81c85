/*
 * Pairs the enrollment view, which has one method per flow step or exit, with a presenter whose
 * only own method is the cancelling logout.
 */
package fr.lantabex.pulsar.cards.ui.samsung

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CardSamsungEnrollmentContract {

    interface Presenter : BasePresenter<View> {

        fun logoutBeforeCancel()
    }

    interface View : BaseView<Presenter> {

        fun showDisclaimer()

        fun returnApprovedResult()

        fun showActivationDialog(activationDate: String)

        fun closeScreen()

        fun showConfirmation()
    }
}
