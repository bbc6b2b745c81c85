/*
 * Maps the CONTEXTS key to its path, read through getRoutePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.context

private val routePaths : Map<ContextRoutes, String> =
    mapOf(
        ContextRoutes.CONTEXTS to "context/v1/contexts",
    )
fun getRoutePaths() = routePaths
