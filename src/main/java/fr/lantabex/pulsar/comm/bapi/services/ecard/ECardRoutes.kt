/*
 * Names each e-card endpoint; ECardRoutesKt maps every constant to its path.
 */
package fr.lantabex.pulsar.comm.bapi.services.ecard

import fr.lantabex.pulsar.comm.RouteKey

enum class ECardRoutes : RouteKey {
    E_CARDS,
    READING,
    INITIATE,
    SUBSCRIPTION,
    DELETE_CONTRACTS,
    CONTRACTS;
}
