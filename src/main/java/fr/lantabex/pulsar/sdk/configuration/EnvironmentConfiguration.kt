package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.sdk.configuration.dsl.BanqueApiConfiguration
import fr.lantabex.pulsar.sdk.configuration.dsl.CeNetApiConfiguration
import fr.lantabex.pulsar.sdk.configuration.dsl.CyberApiConfiguration
import fr.lantabex.pulsar.sdk.datasource.RiaUrlResolver

data class EnvironmentConfiguration(
    val bpceConfig: BpceApiConfiguration,
    val cyberConfig: CyberApiConfiguration,
    val banqueConfig: BanqueApiConfiguration,
    val externalConfig: ExternalApiConfiguration,
    val ceNetConfig: CeNetApiConfiguration,
    val envVariant: String,
    val bankCode: String?,
    private val routes: MutableMap<RouteKey, String> = mutableMapOf()
) : RouteResolver, RiaUrlResolver {

    private fun putRoute(routeKey: RouteKey, route: String) {
        routes[routeKey] = route
    }

    /**
     * Resolves a route key to its corresponding URL path, optionally formatting it with provided arguments.
     *
     * @param key The route key to resolve.
     * @param params Optional arguments to format the route path.
     * @return The resolved URL path, potentially formatted with the provided arguments.
     *
     * @throws IllegalStateException if the provided key is not found in the routes map.
     */
    override fun resolve(key: RouteKey, vararg params: Any): String {
        // An unknown key gives null here; formatting is then skipped and the throw below is
        // reached.
        var path = routes[key]

        if (params.isNotEmpty()) {
            // The route is a format pattern: "/accounts/%s" with "42" gives "/accounts/42". With
            // no params the raw pattern is returned unformatted.
            path = path?.let { String.format(it, *params) }
        }

        return path
            ?: throw IllegalStateException("Unknown key: $key")
    }

    override fun resolveUrl(key: RouteKey, vararg params: Any): String {
        // Plain concatenation with no separator added between base URL and path.
        return bpceConfig.urlWebServer + resolve(key, *params)
    }


    val routeKeys: List<RouteKey>
        get() = routes.keys.toList()

    /**
     * Adds or overwrites the given routes.
     * @param updatedRoutes
     */
    fun updateRoutes(updatedRoutes: Map<RouteKey, String>) {
        // Keys present here are overwritten; keys absent from updatedRoutes are kept.
        updatedRoutes.forEach { (key, value) -> putRoute(key, value) }
    }
}
