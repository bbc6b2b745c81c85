@file:JvmName("PurchaseFolderRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.purchaseFolder

/**
 * Paths of the purchase folder routes, "%s" being filled with the route arguments.
 */
private val routePaths: Map<PurchaseFolderRoutes, String> = mapOf(
    PurchaseFolderRoutes.PURCHASE_LIST to "/purchaseFolder/v2/purchaseProposalsActionView/search/byUser",
    PurchaseFolderRoutes.PURCHASE_BY_ID to "/purchaseFolder/v2/purchaseProposalsActionView/%s"
)

/**
 * Returns the shared read-only map. For example, id "7" turns PURCHASE_BY_ID into
 * /purchaseFolder/v2/purchaseProposalsActionView/7.
 */
fun getRoutePaths(): Map<PurchaseFolderRoutes, String> {
    return routePaths
}
