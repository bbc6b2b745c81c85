/*
 * Defines the card order result screen's contract. The presenter starts work from a process type
 * and handles confirmation. It drives the view, on the UI thread, through loading, success,
 * shipment conditions, failure and navigation back to the cards.
 */
package fr.lantabex.pulsar.cards.ui.blocking.order.result

import androidx.annotation.StringRes
import androidx.annotation.UiThread
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface CardOrderResultContract {

    interface View : BaseView<Presenter> {
        @UiThread
        fun showLoading()

        @UiThread
        fun showOrderSuccess(@StringRes secretCodeInfoLabel: Int)

        @UiThread
        fun navigateToCards()

        @UiThread
        fun showShipmentConditions(date: String?, @StringRes shippingPinDescriptionLabel: Int)

        @UiThread
        fun showOrderFailure()
    }

    interface Presenter : BasePresenter<View> {
        fun startProcess(processType: String)

        fun onResultConfirmed()
    }
}
