package fr.lantabex.pulsar.sdkblue.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration

val routePaths: Map<MapiRoutes, String> = mapOf(
    MapiRoutes.PROFILE to "/mon-profil",
    MapiRoutes.KEEP_ALIVE to "/keep-alive",
    MapiRoutes.CONTACT to "/mon-agence/contact",
)

fun PulsarConfiguration.buildUrl(url: MapiRoutes): String {
    // Joined with no separator added, so each part must carry its own slashes: "/api" +
    // "/keep-alive" gives "/api/keep-alive".
    return apiConfig.mapiConfig.baseUrl + apiConfig.mapiConfig.basePath + apiConfig.routePath(url)
}
