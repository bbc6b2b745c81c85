/*
 * Declares both sides of the minor confirmation screen. The presenter receives the acknowledgement
 * id, the two button clicks and the operatory-mode result, and the view answers by navigating or
 * by showing an error.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.confirmation

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ResidencyTaxMinorConfirmationContract {
    interface View : BaseView<Presenter> {
        fun navigateToThankPage()
        fun showError()
        fun navigateToOperatoryMode()
    }

    interface Presenter : BasePresenter<View> {
        fun setAcknowledgementId(acknowledgementId: String)

        fun onDismissClicked()

        fun onContinueClicked(minorPhysicalPersonId: String?)

        fun onAcknowledgementResult(acknowledgement: Boolean)
    }
}
