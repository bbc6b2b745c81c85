/*
 * Declares how the my-requests screen and its presenter split the work. The presenter decides
 * which state the view shows, routes a request to the home loan or non-home loan detail, and fires
 * analytics tags. The view renders those states, the list of PurchaseEntry rows and the
 * navigation.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DetailTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests.PurchaseEntry

interface MyRequestsContract {

    interface View : BaseView<Presenter> {
        fun hideLoader()
        fun showNotificationBanner()
        fun showErrorMessage()
        fun showEmptyState()
        fun showDefaultLanding()
        fun showMyRequestEntries(myRequestEntries: List<PurchaseEntry>)
        fun openHomeLoanDetail(myRequestId: String, homeLoanFolderId: String)
        fun openNonHomeLoanDetail(myRequestId: String)
        fun showMultiRiskHomeAdScreen()
        /**
         * The defaults let the presenter send the tag with no product or tile data when there are
         * no requests. Otherwise it passes lists of equal length: one family label for each tile
         * label.
         */
        fun sendMyRequestsPageLoadTag(
                productsType: List<StringFactory> = emptyList(),
                tileLabel: List<StringFactory> = emptyList(),
                eventName: String = ""
        )

        fun finish()
    }

    interface Presenter : BasePresenter<View> {
        fun sendMyRequestsPageLoadTag()
        fun isOffersFeatureEnabled(): Boolean
        fun openRequestDetail(
            myRequestId: String,
            loanType: DetailTypeEnum,
            homeLoanFolderId: String
        )
        fun sendMultiRiskClickTag()
    }
}
