/*
 * Defines the MVP contract for the card fraud alert screen. The presenter receives the view-ready
 * signal and user intents (opposition, block, reload) and answers by driving the view's display
 * methods and its navigation to card management or blocking.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.signal

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface CardFraudSignalContract {

    interface View : BaseView<Presenter> {
        fun showPhoneAndMessage(phone: String, message: String)
        fun showFraudCenterInfo(callButtonResource: Int, fraudCenterInfo: StringFactory)
        fun hideOppositionButton()
        fun goToCardManage()
        fun showFraudDetails(callInfo: Int, callButtonResource: Int, fraudCenterInfo: String?)
        fun displayWithKeepCardOnError()
        fun openBlocking(cardId: String)
    }

    interface Presenter : BasePresenter<View> {
        fun onOppositionRequested()
        fun loadFraudInfo()
        fun blockCard()
        fun onViewReady()
    }
}
