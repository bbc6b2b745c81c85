/*
 * Gives two RouteKey constants for a transaction and the search by contract.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.comm.RouteKey

@Suppress("EnumEntryName")
enum class MyTransactionRoutes : RouteKey {
    TRANSACTION, TRANSACTIONS_SEARCH_BY_CONTRACT
}
