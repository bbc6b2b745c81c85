/*
 * Defines the two-way MVP contract: the activity implements View to render state, and the
 * presenter implements Presenter to receive key input and drive that View.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.password

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SmartWithdrawalCreationPasswordContract {
    interface View : BaseView<Presenter> {
        fun setKeyboardEnabled(isEnabled: Boolean)
        fun setErrorVisible(isVisible: Boolean)
        fun showPin(pinCode: String)
        fun navigateToNext()
        /**
         * The callback defaults to a no-op, so callers may omit it.
         */
        fun shakePin(onComplete: () -> Unit = {})
    }

    interface Presenter : BasePresenter<View> {
        fun deleteDigit()
        fun addDigit(digit: String)
        fun reset()
    }
}
