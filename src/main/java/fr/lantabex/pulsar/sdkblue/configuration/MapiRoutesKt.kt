package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

private val mapiRoutePaths: Map<MapiRoutes, String> = mapOf(
    MapiRoutes.PROFILE to "/mon-profil",
    MapiRoutes.KEEP_ALIVE to "/keep-alive",
    MapiRoutes.CONTACT to "/mon-agence/contact",
)

fun PulsarConfiguration.buildUrl(url: MapiRoutes): String {
    // Joined with no separator added, so each part must carry its own slashes: host +
    // "/keep-alive" gives "host/keep-alive".
    return environment.cyberConfig.host + mapiRoutePaths.getValue(url)
}

/**
 * Resolves the MAPI routes to their paths, which MapiDataSource joins to its host.
 */
internal object MapiRouteResolver : RouteResolver {
    override fun resolve(key: RouteKey, vararg params: Any): String =
        mapiRoutePaths.getValue(key as MapiRoutes).let { if (params.isEmpty()) it else String.format(it, *params) }
}
