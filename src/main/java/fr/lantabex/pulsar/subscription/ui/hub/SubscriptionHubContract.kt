/*
 * Pairs a hub view that renders a category model with a presenter that adds no methods.
 */
package fr.lantabex.pulsar.subscription.ui.hub

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface SubscriptionHubContract {

    interface View : BaseView<Presenter> {
        fun showCategories(model: SubscriptionHubModel)
    }

    interface Presenter : BasePresenter<View>
}
