package fr.lantabex.pulsar.comm.bapi.services.digitalparameters

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Routes for BAPI consumption
 */
enum class DigitalParametersRoutes: RouteKey {
    /**
     * The only route here. getParameters resolves it with no arguments.
     */
    TECHNICAL_VIEW,
}
