/*
 * Lists the hub's tab categories, each with a string resource title, and turns configured
 * subscription features into them.
 */
package fr.lantabex.pulsar.subscription.ui.hub

import androidx.annotation.StringRes
import fr.lantabex.pulsar.subscription.R
import fr.lantabex.pulsar.subscription.configuration.SubscriptionFeatures

enum class SubscriptionHubCategory(@StringRes val title: Int) {
    CREDITS(R.string.subscription_hub_credits),
    INSURANCES(R.string.subscription_hub_insurances),
    SAVINGS(R.string.subscription_hub_savings);

    companion object {
        /**
         * Any other feature returns null, which the presenter drops with mapNotNull, so it gets no
         * tab.
         */
        fun fromFeature(feature: SubscriptionFeatures): SubscriptionHubCategory? = when (feature) {
            SubscriptionFeatures.CREDITS -> SubscriptionHubCategory.CREDITS
            SubscriptionFeatures.INSURANCES -> SubscriptionHubCategory.INSURANCES
            SubscriptionFeatures.SAVINGS -> SubscriptionHubCategory.SAVINGS
            else -> null
        }
    }
}
