package fr.lantabex.pulsar.sdkblue.configuration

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
