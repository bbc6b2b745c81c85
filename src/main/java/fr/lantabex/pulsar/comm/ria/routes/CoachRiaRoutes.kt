package fr.lantabex.pulsar.comm.ria.routes

import fr.lantabex.pulsar.comm.RouteKey

/**
 * COACH_SUBSCRIPTION_LOGO takes the subscription type as its single %s argument.
 */
private val routeUrls = mapOf(
    CoachRiaRoutes.COACH_SUBSCRIPTION_LOGO to "/resources/coach/abonnements/%s"
)

/**
 * This map is merged into allRouteUrls.
 */
fun getCoachRiaRouteUrls() = routeUrls

/**
 * Routes for CoachRia feature
 */
enum class CoachRiaRoutes : RouteKey {

    /**
     * Get the logo of a subscription (argument - subscription type)
     */
    COACH_SUBSCRIPTION_LOGO

}
