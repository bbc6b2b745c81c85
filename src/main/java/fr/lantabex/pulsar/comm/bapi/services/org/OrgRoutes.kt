/*
 * Names the organisation endpoints as route keys, each with a path template.
 */
package fr.lantabex.pulsar.comm.bapi.services.org

import fr.lantabex.pulsar.comm.RouteKey

enum class OrgRoutes : RouteKey {
    AGENCY_NETWORK_LAT_LONG,
    BUSINESS_DEPARTMENTS_BY_MISSION_TYPE,
    AGENCIES_AGENCYID,
    AGENCIES_AGENCYIDV3
}
