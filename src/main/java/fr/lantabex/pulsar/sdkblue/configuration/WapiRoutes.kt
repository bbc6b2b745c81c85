/*
 * Keys naming WAPI endpoints; routePaths in WapiRoutesKt holds their path strings.
 */
package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.comm.RouteKey

enum class WapiRoutes : RouteKey {

    CODES,
    DDD,
    GDD,
    INTRADAY,
    RSC,
    SEARCH,
    SEM,
    SJR,
    EDOC,
    CONTRACT,
    ELIGIBILITY_PRODUCT,
    OUTSIDE_GROUP,
    PROFILE,
    THNONCES,
    TH
}
