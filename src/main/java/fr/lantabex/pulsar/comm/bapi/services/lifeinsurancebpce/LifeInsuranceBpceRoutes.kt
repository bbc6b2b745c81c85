/*
 * Maps the one list route key to its search path, exposed inside the module by getRoutePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurancebpce

import fr.lantabex.pulsar.comm.RouteKey

internal enum class LifeInsuranceBpceRoutes : RouteKey {
    LIFE_INSURANCES
}

private val routePaths = mapOf(
    LifeInsuranceBpceRoutes.LIFE_INSURANCES to "lifeInsuranceBPCE/v1/lifeInsurances/search/byPerson"
)
internal fun getRoutePaths() = routePaths
