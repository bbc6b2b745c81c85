/*
 * Pairs the two sides of the opt-in screen. The view reports the user's answer through
 * onOptInAccepted or onOptInDeclined. The presenter replies with showLoading and then
 * showUpdateSucceeded or showUpdateError.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.incitement

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface EmailIncitementContract {

    interface Presenter : BasePresenter<View> {

        fun onOptInAccepted()
        fun onOptInDeclined()

    }

    interface View : BaseView<Presenter> {

        fun showLoading()

        fun showUpdateSucceeded()
        fun showUpdateError(message: StringFactory)

    }

}
