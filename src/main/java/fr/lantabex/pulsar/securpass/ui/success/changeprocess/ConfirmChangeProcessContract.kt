/*
 * Defines the contract that both confirmation presenters implement. The view reports confirm and
 * dismiss events to the presenter, which answers by showing a ConfirmProcessEntityType
 * confirmation, hiding the loader or closing the screen.
 */
package fr.lantabex.pulsar.securpass.ui.success.changeprocess

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessEntityType

interface ConfirmChangeProcessContract {

    interface Presenter : BasePresenter<View> {
        fun onConfirmClicked()
        fun onDismissed()
    }

    interface View : BaseView<Presenter> {
        fun hideLoading()
        fun showConfirmation(confirmProcessType: ConfirmProcessEntityType)
        fun close()
    }
}
