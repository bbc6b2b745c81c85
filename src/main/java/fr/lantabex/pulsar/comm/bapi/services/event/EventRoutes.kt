/*
 * Maps each event route key to its relative endpoint path, exposed through getRoutes.
 */
package fr.lantabex.pulsar.comm.bapi.services.event

import fr.lantabex.pulsar.comm.RouteKey

enum class EventRoutes : RouteKey {
	USER_REPORT
}

private val routesList = mapOf(
	Pair(EventRoutes.USER_REPORT, "event/v1/events/userReport")
)

fun getRoutes() = routesList
