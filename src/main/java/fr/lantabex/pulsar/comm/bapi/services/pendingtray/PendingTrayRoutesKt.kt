/*
 * Maps the single pending-tray route key to its valuation path.
 */
@file:JvmName("PendingTrayRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.pendingtray

private val routeUrls: Map<PendingTrayRoutes, String> = mapOf(
    PendingTrayRoutes.PENDINGTRAYS_VALUATION to "pendingTray/v1/pendingTrays/valuation"
)
fun getRouteUrls() = routeUrls
