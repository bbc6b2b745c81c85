/*
 * Names the two transaction search routes, by contract and by card, and maps each one to its
 * relative path under /transaction/v1.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactions

import fr.lantabex.pulsar.comm.RouteKey

enum class TransactionsRoutes : RouteKey {
  SEARCH_BYCONTRACT,
  SEARCH_BYCARD;
}

// Relative path of each transactions route
val routePaths: Map<TransactionsRoutes, String> = mapOf(
    TransactionsRoutes.SEARCH_BYCONTRACT to "/transaction/v1/transactions/search/byContract",
    TransactionsRoutes.SEARCH_BYCARD to "/transaction/v1/transactions/search/byCard"
)
