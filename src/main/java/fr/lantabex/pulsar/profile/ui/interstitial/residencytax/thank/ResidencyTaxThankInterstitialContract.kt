/*
 * Declares the view and presenter pair for the thank-you screen; the presenter receives how the
 * screen was finished, a minor answer and an acknowledgement identifier.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.residencytax.thank

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ResidencyTaxThankInterstitialContract {
    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter<View> {
        fun finish(viaButton: Boolean)
        fun onMinorAnswered(isMinor: Boolean)
        fun acknowledge(acknowledgementId: String)
    }
}
