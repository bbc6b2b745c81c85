/*
 * Defines the forgot-PIN view and presenter: the view hands over a keyring id, and the presenter
 * drives loading, errors, description visibility and navigation to enrolment.
 */
package fr.lantabex.pulsar.securpass.ui.forgot

import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ForgotPinContract {

    interface View : BaseView<Presenter> {

        fun setDescriptionVisible(shouldDisplayDescription: Boolean)

        fun showError()

        fun showLoading()

        fun hideLoading()

        fun navigateToEnrolment(processContextType: ProcessContextType)
    }

    interface Presenter : BasePresenter<View> {

        fun continueWithKeyring(keyringId: String)
    }
}
