/*
 * Search-screen effect that pairs a display title with a deep link string.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

data class NavigateToProductWithDeeplinkFromSearch(
    val title: String,
    val deepLink: String
) : OffersSearchEffect
