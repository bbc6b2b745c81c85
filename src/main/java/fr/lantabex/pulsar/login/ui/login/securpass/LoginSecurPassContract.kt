/*
 * Defines the presenter and view for the SecurPass login step: the view reports taps to the
 * presenter, which answers through showFallbackAuth, cancel or showCancelDialog.
 */
package fr.lantabex.pulsar.login.ui.login.securpass

import fr.lantabex.pulsar.login.ui.login.CancelableListener
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface LoginSecurPassContract {

    interface Presenter : BasePresenter<View>, CancelableListener {
        fun confirmByOtherPhone()
        fun cancelLogin()
    }

    interface View : BaseView<Presenter> {
        fun showFallbackAuth()
        fun cancel()
        fun showCancelDialog()
    }
}
