/*
 * Declares the view and presenter pair for the review interstitial. The presenter supplies the
 * title and triggers navigation, and the view renders the title and moves to the confirmation
 * screen.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v1

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Contract for [ReviewInterstitialFragment].
 */
interface ReviewInterstitialContract {

    interface View : BaseView<Presenter> {
        fun showTitle(title: StringFactory)
        fun goToConfirmation()
    }

    interface Presenter : BasePresenter<View> {
        fun onScreenLoaded()
        fun onNextClicked()
    }
}
