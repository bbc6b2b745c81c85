/*
 * Pairs the interstitial presenter, which receives click and dismissal events, with the view it
 * drives to close its parent or go back.
 */
package fr.lantabex.pulsar.profilesdk.ui.interstitial.generic

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface GenericInterstitialContract {
    interface Presenter : BasePresenter<View> {
        fun onActionClicked()
        fun onDismissed()
    }

    interface View : BaseView<Presenter> {
        fun closeParent()
        fun goBack()
    }
}
