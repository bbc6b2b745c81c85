/*
 * Declares the help screen's MVP pair: a contact tap goes to the presenter, which asks the view to
 * show contact.
 */
package fr.lantabex.pulsar.requestblue.ui.help

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface RequestsBlueSignaturesHelpContracts {
    interface View : BaseView<Presenter> {
        fun showContactScreen()
    }

    interface Presenter : BasePresenter<View> {
        fun onContactClicked()
    }
}
