package fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.thank

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.ui.widget.Review

/**
 * Contract between the tax notice thank screen and its presenter.
 */
interface TaxNoticeThankContract {

    interface View : BaseView<Presenter> {
        /**
         * Allow to display the user review or not
         * @param showUserReview true to display the review
         */
        fun setUserReviewVisible(showUserReview: Boolean)

        /**
         * Open an url
         * @param url The url on open
         */
        fun openUrl(url: String)
    }

    /**
     * Both dismissThank and onResultReceived end the interstitial. Whether the notification is
     * acknowledged depends on setAcknowledgementId having been called first.
     */
    interface Presenter : BasePresenter<View> {
        /**
         * Dismiss the interstitiel
         * @param viaButton true if close interstiel with the close button, false either.
         */
        fun dismissThank(viaButton: Boolean)

        /**
         * A new result is received.
         */
        fun onResultReceived()

        /**
         * Set the acknowledgementId to close interstiel notification
         * @param acknowledgementId The acknowledgementId
         */
        fun setAcknowledgementId(acknowledgementId: String)

        /**
         * Called when user click on the given review
         * @param review The review
         */
        fun onUserReviewClicked(review: Review)
    }
}
