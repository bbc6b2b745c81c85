/*
 * Route keys for the digital communication endpoints, resolved through the router. Each has a path
 * in routePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.digitalcommunication

import fr.lantabex.pulsar.comm.RouteKey

enum class DigitalCommunicationRoutes : RouteKey {
    CHECK_NOTIFICATIONS,
    GET_NOTIFICATIONS,
    ACKNOWLEDGEMENT,
    ACKNOWLEDGEMENTBATCH
}
