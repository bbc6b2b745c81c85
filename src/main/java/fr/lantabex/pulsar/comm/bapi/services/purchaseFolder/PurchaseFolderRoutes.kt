package fr.lantabex.pulsar.comm.bapi.services.purchaseFolder

import fr.lantabex.pulsar.comm.RouteKey

/**
 * Routes of the purchase folder API.
 * @see getRoutePaths for their paths.
 */

enum class PurchaseFolderRoutes : RouteKey {
    PURCHASE_LIST,
    /**
     * Takes one route argument, the proposal id. PURCHASE_LIST takes none.
     */
    PURCHASE_BY_ID
}
