/*
 * Maps the single waiting-room route key to its relative path, which getRoutePaths exposes.
 */
package fr.lantabex.pulsar.comm.waitingroom

import fr.lantabex.pulsar.comm.RouteKey

enum class WaitingRoomRoutes : RouteKey {
    WAITING_ROOM
}

private val routePaths = mapOf(
    WaitingRoomRoutes.WAITING_ROOM to "/v1/mob"
)

fun getRoutePaths() = routePaths
