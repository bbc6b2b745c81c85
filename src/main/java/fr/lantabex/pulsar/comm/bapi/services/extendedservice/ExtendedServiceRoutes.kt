/*
 * Binds the single extended-service route key to its relative endpoint path; getRoutes exposes
 * this one-entry map.
 */
package fr.lantabex.pulsar.comm.bapi.services.extendedservice

import fr.lantabex.pulsar.comm.RouteKey

enum class ExtendedServiceRoutes : RouteKey {
	ACCESSIBLE_SERVICES
}

private val routesList = mapOf(
	Pair(ExtendedServiceRoutes.ACCESSIBLE_SERVICES, "extendedService/v1/extendedServices/accessibleServicesCalculation")
)
fun getRoutes() = routesList
