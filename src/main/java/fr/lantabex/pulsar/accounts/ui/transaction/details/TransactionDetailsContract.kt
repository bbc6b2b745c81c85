/*
 * Defines the view and presenter contract for a transaction details screen. The presenter receives
 * transaction ids from user actions: load, tag, flag, recategorize, select and act. The view
 * exposes rendering commands for progress, header, content, merchant and map, category, dominant
 * color, empty state and navigation to a web view or card payment.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.sdk.platform.maps.MapLocation
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.ColorFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.emptyStringFactory

internal interface TransactionDetailsContract {

    interface View : BaseView<Presenter> {

        fun showProgress()

        fun hideProgress()

        fun showError(throwable: Throwable)

        /**
         * Items are typed Any, so the view must dispatch on each item's runtime type.
         */
        fun showDetailItems(items: List<Any>)

        fun showHeader(header: TransactionDetailHeader)

        fun showContent()

        fun hideContent()

        /**
         * Both color and latLng are nullable, so implementations must handle a merchant without a
         * color or a position.
         */
        fun showMerchant(
            name: String,
            address: String,
            color: ColorFactory?,
            shouldShowHideButton: Boolean,
            latLng: MapLocation?
        )

        fun showLocation(latLng: MapLocation)

        fun hideMap()

        fun showCategory(category: TransactionCategory)

        fun showDominantColor(dominantColor: ColorFactory?)

        /**
         * title defaults to an empty string factory, so callers may omit it.
         */
        fun openWebView(
            url: String,
            webViewType: WebViewType,
            title: StringFactory = emptyStringFactory()
        )

        fun highlightCategory(categoryId: Int)

        fun showEmptyState()

        fun openCardPayment(input: GlobalCardPaymentInput)
    }

    interface Presenter : BasePresenter<View> {

        fun loadTransactionDetails(transactionId: Int)

        fun tagTransaction(transactionId: Int, shouldTag: Boolean)

        fun flagTransaction(transactionId: Int, isFlagged: Boolean)

        fun changeCategory(transactionId: Int, categoryId: Int, isMultiple: Boolean)

        fun onTransactionSelected(transactionId: Int)

        fun onTransactionAction(transactionId: Int)
    }
}
