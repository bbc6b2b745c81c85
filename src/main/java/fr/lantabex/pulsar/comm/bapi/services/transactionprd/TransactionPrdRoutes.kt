/*
 * Declares the single transaction search route and maps it to its relative path through getRoutes.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactionprd

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.bapi.services.transactionprd.TransactionPrdRoutes.TRANSACTION_PRD_SEARCH_BY_ACCOUNT_PRD_ID

enum class TransactionPrdRoutes : RouteKey {
    TRANSACTION_PRD_SEARCH_BY_ACCOUNT_PRD_ID,
}
/**
 * Paths are relative, with no leading slash.
 */
private val ROUTES = mapOf(
    TRANSACTION_PRD_SEARCH_BY_ACCOUNT_PRD_ID to "transactionPrd/v1/transactionPrds/search/byAccountPrdId",
)
fun getRoutes() = ROUTES
