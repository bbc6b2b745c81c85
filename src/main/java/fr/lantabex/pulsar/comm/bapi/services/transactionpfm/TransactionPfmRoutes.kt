/*
 * Names the PFM routes and maps each route to its relative path, which getRoutes exposes for route
 * resolution.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactionpfm

import fr.lantabex.pulsar.comm.RouteKey
import fr.lantabex.pulsar.comm.bapi.services.transactionpfm.TransactionPfmRoutes.TRANSACTION_PFM_LAST_DOWNLOAD_HISTORY_VIEWS
import fr.lantabex.pulsar.comm.bapi.services.transactionpfm.TransactionPfmRoutes.TRANSACTION_PFM_PREPARE_DOWNLOAD_HISTORY

enum class TransactionPfmRoutes : RouteKey {
    TRANSACTION_PFM_PREPARE_DOWNLOAD_HISTORY,
    TRANSACTION_PFM_LAST_DOWNLOAD_HISTORY_VIEWS,
}
/**
 * Holds one path per enum constant. A new constant needs a matching entry here to have a path.
 */
private val ROUTES = mapOf(
    TRANSACTION_PFM_PREPARE_DOWNLOAD_HISTORY to "transactionPfm/v1/transactions/prepareDownloadHistory",
    TRANSACTION_PFM_LAST_DOWNLOAD_HISTORY_VIEWS to "transactionPfm/v1/lastDownloadHistoryViews",
)
/**
 * Returns the private map itself, typed as a read-only Map.
 */
fun getRoutes() = ROUTES
