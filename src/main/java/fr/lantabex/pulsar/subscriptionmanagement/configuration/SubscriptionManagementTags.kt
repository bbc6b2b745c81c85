/*
 * Picks a market tag, either particulier or professionnel, for a subscription-management tab. The
 * two offers tabs map directly to their own tag, and every other tab falls back to the customer's
 * marketing market.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerMarketingMarket
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.SubscriptionManagementViewPagerItem

object SubscriptionManagementTags {
    fun getTag(
        subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem,
        customerMarketingMarket: CustomerMarketingMarket
    ): String {
        // The first two branches repeat those in resolveDefaultTag, so getTag returns the same
        // value as resolveDefaultTag for every input.
        return when (subscriptionManagementViewPagerItem) {
            SubscriptionManagementViewPagerItem.OFFERS_PART -> "particulier"
            SubscriptionManagementViewPagerItem.OFFERS_PRO -> "professionnel"
            else -> resolveDefaultTag(subscriptionManagementViewPagerItem, customerMarketingMarket)
        }
    }

    fun resolveDefaultTag(
        subscriptionManagementViewPagerItem: SubscriptionManagementViewPagerItem,
        customerMarketingMarket: CustomerMarketingMarket
    ): String {
        // Example: any other tab with market PART gives particulier, and the same tab with any
        // other market value gives professionnel.
        return when (subscriptionManagementViewPagerItem) {
            SubscriptionManagementViewPagerItem.OFFERS_PART -> "particulier"
            SubscriptionManagementViewPagerItem.OFFERS_PRO -> "professionnel"
            // Other tabs fall back to the customer's marketing market
            else -> if (customerMarketingMarket == CustomerMarketingMarket.PART) {
                "particulier"
            } else {
                "professionnel"
            }
        }
    }
}
