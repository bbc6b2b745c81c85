/*
 * Links the credits screen's view and presenter. The view asks for loadCredits, the presenter
 * answers with displayCredits, and an item click comes back as navigateToDetail.
 */
package fr.lantabex.pulsar.subscription.ui.credits

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey

interface SubscriptionCreditsContract {

    interface View : BaseView<Presenter> {
        fun displayCredits(items: List<SubscriptionCreditEntry>)
        fun navigateToDetail(navigationKey: NavigationKey)
    }

    interface Presenter : BasePresenter<View> {
        fun loadCredits()
        fun onItemClick(model: SubscriptionCreditItemEntry)
    }
}
