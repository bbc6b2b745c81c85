package fr.lantabex.pulsar.comm.bapi.services.revolvingcredit

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Routes of the revolving credit API.
 * @see getRoutePaths for their paths.
 */
enum class RevolvingCreditRoutes : RouteKey {
    /**
     * Takes one route argument, the credit id.
     */
    REVOLVING_CREDIT
}
