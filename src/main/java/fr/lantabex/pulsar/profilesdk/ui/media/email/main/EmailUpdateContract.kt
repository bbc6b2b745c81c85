/*
 * Links the email update screen and its presenter: the view reports edits and submissions through
 * onEmailChanged and updateEmail, and the presenter replies with validation results, info
 * messages, failures or the next step.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.main

import fr.lantabex.pulsar.profilesdk.ui.model.MediaValidation
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface EmailUpdateContract {

    interface View : BaseView<Presenter> {
        fun showNextStep(displayIncitement: Boolean, displaySuccess: Boolean)

        fun showValidation(mediaValidation: MediaValidation)

        fun showInfoMessage()

        fun clearError()

        fun showUpdateFailed(message: StringFactory)
    }

    interface Presenter : BasePresenter<View> {

        fun updateEmail(reference: String)

        fun onEmailChanged(reference: String)
    }
}
