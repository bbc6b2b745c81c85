package fr.lantabex.pulsar.insurancesblue.ui.hub

/**
 * What the hub shows: one tab and one page per category, in this order.
 */
data class InsurancesHubModel(
    val categories: List<InsurancesHubCategory>
)
