/*
 * Pairs a fraud view, able to show outband or 3-D Secure fraud content, with a presenter started
 * by onViewReady.
 */
package fr.lantabex.pulsar.securpass.ui.fraud

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SecurPassFraudContract {

    interface View : BaseView<Presenter> {
        fun showOutbandFraud()
        fun showThreeDSFraud()
    }

    interface Presenter : BasePresenter<View> {
        fun onViewReady()
    }
}
