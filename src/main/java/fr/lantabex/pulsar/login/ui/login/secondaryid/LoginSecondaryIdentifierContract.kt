/*
 * Pairs a view and presenter for entering a secondary user number: the presenter receives edits
 * and submissions and drives the view's error display, validate button and navigation.
 */
package fr.lantabex.pulsar.login.ui.login.secondaryid

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LoginSecondaryIdentifierContract {

    interface View : BaseView<Presenter> {
        fun goToNextStep()
        fun showError(error: StringFactory?)
        fun setValidationEnabled(active: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun submitUserNumber(userNumber: String)
        fun onUserNumberChanged(userNumber: String)
    }
}
