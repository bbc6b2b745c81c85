/*
 * Pairs the fraud-alert info screen with its presenter. The view only renders text and opens
 * contact routes, while the presenter decides which texts and which route apply.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.info

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface CardFraudAlertInfoContract {
    interface View : BaseView<Presenter> {

        fun showButtonAndMessage(buttonLabel: Int, message: StringFactory)

        /**
         * Used only when a fraud-centre phone number is available; otherwise openContactNavigation
         * is called.
         */
        fun openContactPhone(fraudAlertContactPhone: String)

        fun showNoAlertInfo()

        fun openContactNavigation()

        fun showAlertInfo()
    }

    interface Presenter : BasePresenter<View> {

        fun onContactRequested()

        fun showFraudInfo()

        /**
         * Selects between showAlertInfo and showNoAlertInfo.
         */
        fun setAlertState(isInAlert: Boolean)
    }
}
