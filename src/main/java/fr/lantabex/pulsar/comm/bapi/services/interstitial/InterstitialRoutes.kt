/*
 * Maps each interstitial route key to its path template; the %s slot in the acknowledgement
 * template takes the interstitial id.
 */
package fr.lantabex.pulsar.comm.bapi.services.interstitial

import fr.lantabex.pulsar.comm.RouteKey

enum class InterstitialRoutes : RouteKey {
    NOTIFICATION,
    ACKNOWLEDGEMENT
}

private val routeTemplates: Map<InterstitialRoutes, String> = mapOf(
    InterstitialRoutes.NOTIFICATION to "interstitial/v1/interstitials/identified/byFirstPriority",
    InterstitialRoutes.ACKNOWLEDGEMENT to "interstitial/v1/interstitials/%s/acknowledgement"
)
fun getRouteTemplates() = routeTemplates
