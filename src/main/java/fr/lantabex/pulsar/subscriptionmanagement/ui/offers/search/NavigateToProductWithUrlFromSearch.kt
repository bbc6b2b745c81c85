/*
 * Search-screen effect that carries a title, a URL and a header flag.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

data class NavigateToProductWithUrlFromSearch(
    val title: String,
    val url: String,
    val header: Boolean
) : OffersSearchEffect
