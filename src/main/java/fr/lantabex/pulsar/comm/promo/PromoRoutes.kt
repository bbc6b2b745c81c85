package fr.lantabex.pulsar.comm.promo

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Routes of Kameleoon API, i.e. everything that specifies the URL.
 */
enum class PromoRoutes : RouteKey {
    /** Get a promo. */
    NATIVE_AD;
}

/**
 * Path for each route, trailing slash included.
 */
internal val routePaths: Map<PromoRoutes, String> = mapOf(
    PromoRoutes.NATIVE_AD to "/bpce-autopromo/"
)
