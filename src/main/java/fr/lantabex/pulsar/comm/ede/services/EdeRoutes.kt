/*
 * Maps the single Ede route key to a bare "%s" path template.
 */
package fr.lantabex.pulsar.comm.ede.services

import fr.lantabex.pulsar.comm.RouteKey

enum class EdeRoutes : RouteKey {
    EDE
}

private val pathTemplates = mapOf(
    EdeRoutes.EDE to "%s"
)

fun getRoutePaths() = pathTemplates
