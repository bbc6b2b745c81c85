/*
 * The MVP contract for the card payment screen. The presenter has no extra methods, and the view
 * exposes header, details and error rendering.
 */
package fr.lantabex.pulsar.accounts.ui.product.globaloperation

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

internal interface GlobalCardPaymentContract {

    interface View : BaseView<Presenter> {
        fun showInformation(information: GlobalCardPaymentInformation)
        fun showDetails(details: List<GlobalCardPaymentViewPagerItem>)
        fun showError(throwable: Throwable)
    }

    interface Presenter : BasePresenter<View>
}
