/*
 * Declares the one eligibility route key and maps it to its relative path, which is exposed inside
 * the module through getRoutePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.lifeinsurance

import fr.lantabex.pulsar.comm.RouteKey

internal enum class LifeInsuranceRoutes : RouteKey {
    LIFE_INSURANCE_REQUEST_ELIGIBILITY
}

private val routePaths = mapOf(
    LifeInsuranceRoutes.LIFE_INSURANCE_REQUEST_ELIGIBILITY to "/lifeInsurance/v1/lifeinsurances/eligibility"
)
internal fun getRoutePaths() = routePaths
