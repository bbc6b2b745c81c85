package fr.lantabex.pulsar.subscription.ui.hub

/**
 * The hub's categories, one tab each, in display order.
 */
data class SubscriptionHubModel(
    val categories: List<SubscriptionHubCategory>
)
