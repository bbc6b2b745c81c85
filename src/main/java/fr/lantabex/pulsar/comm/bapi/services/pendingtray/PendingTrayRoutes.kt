/*
 * Route key for the pending-tray valuation endpoint, resolved through getRouteUrls.
 */
package fr.lantabex.pulsar.comm.bapi.services.pendingtray

import fr.lantabex.pulsar.comm.RouteKey

enum class PendingTrayRoutes : RouteKey {
    PENDINGTRAYS_VALUATION
}
