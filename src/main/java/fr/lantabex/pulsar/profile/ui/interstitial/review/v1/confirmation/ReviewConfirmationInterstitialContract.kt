/*
 * Defines how a review confirmation screen and its presenter talk: the presenter takes lifecycle,
 * click and menu events, and answers by filling in client details or choosing one of three
 * navigation targets.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v1.confirmation

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface ReviewConfirmationInterstitialContract {
    interface View : BaseView<Presenter> {
        fun showClientDetails(
            title: StringFactory,
            address: String,
            country: String,
            pay: String,
            job: String
        )

        fun navigateBack()
        fun navigateToNext(title: StringFactory)
        fun navigateToRefuse(title: StringFactory)
    }

    interface Presenter : BasePresenter<View> {
        fun onViewReady()
        fun onCancelRequested()
        fun onContinueRequested()
        /**
         * Nullable here, though the fragment passes its non-null argument id.
         */
        fun loadAcknowledgement(acknowledgementId: String?)
        fun onHelpSelected()
    }
}
