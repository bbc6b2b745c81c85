package fr.lantabex.pulsar.sdk.datasource

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Resolves a route to a full URL on the web server.
 */
interface RiaUrlResolver {
    fun resolveUrl(key: RouteKey, vararg params: Any): String
}
