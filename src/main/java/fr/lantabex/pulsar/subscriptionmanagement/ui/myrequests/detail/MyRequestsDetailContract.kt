package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DistributionProductFamilyEnum
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter.DetailEntry
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsDetailTagParameters

/** Contract between [MyRequestsDetailActivity] and its presenter. */
internal interface MyRequestsDetailContract {

    /** Presenter interface to implement the behaviour of my requests. */
    interface Presenter : BasePresenter<View> {
        /** Reload the request. */
        fun reload()

        /**
         * Action to go to the producer.
         */
        fun goToProducer(
            userActionItem: UserActionItem,
            saleModeTypeCode: String,
            distributionProductFamilyEnum: DistributionProductFamilyEnum,
        )
    }

    /** View interface to implement the view of my requests. */
    interface View : BaseView<Presenter> {
        /**
         * Tags the subscription type from the first action only, so the tag parameters need at
         * least one action.
         */
        fun trackSubscriptionType(myRequestsDetailTagParameters: MyRequestsDetailTagParameters)
        /**
         * Sets the toolbar title from a string resource and also makes the broom wagon section
         * visible.
         */
        fun showTitle(@StringRes title: Int)
        /**
         * Tags only the product range and product name.
         */
        fun trackProducts(myRequestsDetailTagParameters: MyRequestsDetailTagParameters)
        /**
         * Tags the products, the first action and the product name, with a fixed provenance value.
         */
        fun trackProductOverview(myRequestsDetailTagParameters: MyRequestsDetailTagParameters)
        /**
         * Tags every action joined with ";" together with the original request channel.
         */
        fun trackRequestTags(myRequestsDetailTagParameters: MyRequestsDetailTagParameters)

        /** Show dialog for API error. */
        fun showErrorDialog()

        /** Show error message for API error. */
        fun showErrorMessage()

        /** Show success message. */
        fun showSuccess()

        /** Show loading animation. */
        fun showLoading()

        /** Hide loading animation. */
        fun hideLoading()

        /** Show details information. */
        fun showDetails(title: StringFactory?, detailEntries: List<DetailEntry>)

        /** Open my request screen based on [myRequestId]. */
        fun openMyRequest(myRequestId: String)

        /**
         * Open my simulations screen.
         */
        fun openInsuranceSimulations()

        /**
         * Open webview with the given [url]
         */
        fun openWebView(url: String)

        /**
         * Close this screen to go back to my requests screen.
         */
        fun closeScreen()
    }
}
