/*
 * Route keys for the contract service, each mapped to a path in routePaths.
 */
package fr.lantabex.pulsar.comm.bapi.services.contract

import fr.lantabex.pulsar.comm.RouteKey

enum class ContractRoutes : RouteKey {
    SYNTHESIS,
    SEARCH,
}
