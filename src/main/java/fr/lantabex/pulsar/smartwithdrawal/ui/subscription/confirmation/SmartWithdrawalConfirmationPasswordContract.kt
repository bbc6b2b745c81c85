/*
 * Pairs the PIN confirmation screen with its presenter: the view forwards key input through
 * Presenter, and the presenter answers through View to redraw the code or end the screen.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.confirmation

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface SmartWithdrawalConfirmationPasswordContract {
    interface View : BaseView<Presenter> {
        fun resetAndCancelConfirmation()
        fun setPinCode(code: String)
        fun returnSuccess()
    }

    interface Presenter : BasePresenter<View> {
        fun deleteLast()
        fun addDigit(pin: String)
    }
}
