/*
 * Sealed set of navigation effects that the offers detail screen can emit, so a `when` over them
 * can be exhaustive.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.detail

import fr.lantabex.pulsar.sdk.ui.mvi.Effect

sealed interface OffersDetailEffect : Effect {

    data class NavigateToProductWithUrl(
        val title: String,
        val url: String,
        val header: Boolean
    ) : OffersDetailEffect

    /**
     * Like NavigateToProductWithUrl, but its flag is named headerMobile and its target is a link.
     */
    data class NavigationToDeepLink(
        val link: String,
        val title: String,
        val headerMobile: Boolean
    ) : OffersDetailEffect

    /**
     * Carries only a URL, with no title.
     */
    data class AllProducts(val url: String) : OffersDetailEffect

    data class NavigateToProductWithDeeplink(
        val title: String,
        val deepLink: String
    ) : OffersDetailEffect

}
