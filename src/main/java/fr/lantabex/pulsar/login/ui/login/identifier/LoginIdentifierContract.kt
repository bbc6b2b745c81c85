/*
 * Declares the two sides of the identifier screen: the presenter receives text changes and login
 * requests, and drives the view through these callbacks.
 */
package fr.lantabex.pulsar.login.ui.login.identifier

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface LoginIdentifierContract {

    interface View : BaseView<Presenter> {

        fun notifyLoginCallback()

        fun enableValidation(active: Boolean)

        fun setTitle(@StringRes title: Int)

        fun showTopLogo()

        fun setLostIdentifierAvailable()

        fun hideMemorizeIdentifier()
    }

    interface Presenter : BasePresenter<View> {

        fun onIdentifierChanged(identifier: String)

        fun login(identifier: String, memorizeIdentifier: Boolean)

    }
}
