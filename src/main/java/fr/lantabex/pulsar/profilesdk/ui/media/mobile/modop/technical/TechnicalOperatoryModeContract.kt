/*
 * Pairs the screen's view callbacks with the presenter actions that trigger them: loadContent
 * starts a fetch whose outcome is shown through the View methods, and onQuit leads to close.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.modop.technical

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface TechnicalOperatoryModeContract {

    interface View : BaseView<Presenter> {
        fun showPhoneNumber(phoneNumber: StringFactory)
        fun openDefaultActivity()
        fun showLoadingMessage()
        fun close()
    }

    interface Presenter : BasePresenter<View> {
        fun loadContent()
        fun onQuit()
    }
}
