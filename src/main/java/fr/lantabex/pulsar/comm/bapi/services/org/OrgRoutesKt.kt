/*
 * Maps each OrgRoutes key to its path template; the agency network path takes one string and two
 * floats, and each agency path takes one string.
 */
@file:JvmName("OrgRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.org

private val routePaths: Map<OrgRoutes, String> = mapOf(
    OrgRoutes.AGENCY_NETWORK_LAT_LONG to "/org/v1/agency/%s/%f/%f",
    OrgRoutes.BUSINESS_DEPARTMENTS_BY_MISSION_TYPE to "/org/v1/businessDepartments/search/byCriteria",
    OrgRoutes.AGENCIES_AGENCYID to "/org/v2/agencies/%s",
    OrgRoutes.AGENCIES_AGENCYIDV3 to "/org/v3/agencies/%s"
)
fun getRoutePaths() = routePaths
