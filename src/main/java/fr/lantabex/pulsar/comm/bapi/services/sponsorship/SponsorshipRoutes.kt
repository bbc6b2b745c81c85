package fr.lantabex.pulsar.comm.bapi.services.sponsorship

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Routes are used for giving a unique identifier to the endpoints base path.
 *
 */
internal enum class SponsorshipRoutes: RouteKey {

    /**
     * Each constant needs an entry in this package's paths map.
     */
    USER_SPONSORSHIP_OFFER,
    SPONSORS
}
