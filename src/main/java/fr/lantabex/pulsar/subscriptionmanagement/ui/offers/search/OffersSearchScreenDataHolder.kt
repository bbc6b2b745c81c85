/*
 * Carries the typed search text, the chosen suggestion and a filter-done flag.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

internal data class OffersSearchScreenDataHolder(
        val searchText: String = "",
        val selectedSearchText: String = "",
        val isFilterCompleted: Boolean = false
)
