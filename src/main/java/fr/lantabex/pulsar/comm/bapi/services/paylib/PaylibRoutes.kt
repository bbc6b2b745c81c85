/*
 * Route keys for the three Paylib enrollment endpoints, resolved through getRouteUrls.
 */
package fr.lantabex.pulsar.comm.bapi.services.paylib

import fr.lantabex.pulsar.comm.RouteKey

enum class PaylibRoutes : RouteKey {
    PTOP_SUBSCRIPTION,
    DELETE_PTOP_SUBSCRIPTION,
    PTOP_SUBSCRIPTION_CHECK
}
