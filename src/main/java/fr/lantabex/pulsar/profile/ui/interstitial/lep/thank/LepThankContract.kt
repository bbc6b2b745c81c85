/*
 * Declares what the LEP thank interstitial screen and its presenter expect of each other. The view
 * opens URLs and shows a header, a title and an optional user review. The presenter handles the
 * web view return, review clicks and closing.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.lep.thank

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.widget.Review

internal interface LepThankContract {

    interface View : BaseView<Presenter> {
        fun openUrl(url: String)
        fun showContent(header: StringFactory, title: StringFactory, showUserReview: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        fun onReturned()
        fun onUserReviewClicked(review: Review)
        fun onCloseClicked()
    }
}
