/*
 * Defines the view and presenter sides of the insurance subscription screen. The presenter reacts
 * to taps and to end-of-form results. The view shows either the eligible insurances or a
 * not-eligible message, and it performs navigation.
 */
package fr.lantabex.pulsar.subscription.ui.subscription

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

interface SubscriptionInsurancesContract {
    interface View : BaseView<Presenter> {
        fun displayNotEligibleMessage()
        fun showMessage(message: String)
        fun navigateToContactAgencyDetail()
        fun navigateTo(navigationKey: NavigationKey)
        fun displayInsurances(items: List<SubscriptionInsurancesModel>)
    }

    interface Presenter : BasePresenter<View> {
        fun onNotEligibleActionClick()
        /**
         * The message may be null, though the fragment shown always passes a non-null string.
         */
        fun onEndFormResult(endFormMessage: String?)
        fun onItemClick(model: SubscriptionInsurancesModel)
    }
}
