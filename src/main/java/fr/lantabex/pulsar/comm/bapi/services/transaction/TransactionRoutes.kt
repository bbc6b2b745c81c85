/*
 * Names transaction endpoints, which the router resolves to paths in TransactionRoutesKt.
 */
package fr.lantabex.pulsar.comm.bapi.services.transaction

import fr.lantabex.pulsar.comm.RouteKey

internal enum class TransactionRoutes: RouteKey {
    SEARCH_BYCONTRACT,
    SEARCH_BYCARD,
    DOWNLOAD
}
