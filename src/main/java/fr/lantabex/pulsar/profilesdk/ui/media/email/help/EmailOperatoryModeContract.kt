/*
 * Pairs the help screen's view and presenter: the presenter receives the action click, and the
 * view performs the navigation to contact.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.help

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface EmailOperatoryModeContract {

    interface View : BaseView<Presenter> {
        fun navigateToContact()
    }

    interface Presenter : BasePresenter<View> {
        fun onActionClicked()
    }
}
