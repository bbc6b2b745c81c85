@file:JvmName("SponsorshipRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.sponsorship

/**
 * *routes.kt suffixed files work with a map of paths.
 *
 * WARNING: BEWARE of URL path values ! For instance if we have a URL to fetch catalog of product from
 * https://baseUrl/category/32, the path part would be category/32. This may mislead us to think that
 * MAP KEY will be category/32 whereas the real KEY (in this case the param) is 32.
 */
private val paths = mapOf(
    SponsorshipRoutes.USER_SPONSORSHIP_OFFER to "sponsorship/v1/sponsors/userSponsorshipOffer",
    SponsorshipRoutes.SPONSORS to "sponsorship/v1/sponsors"
)
internal fun getPaths() = paths
