/*
 * Cache key for the purchase folder list of proposal action views.
 */
package fr.lantabex.pulsar.comm.bapi.services.purchaseFolder

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class PurchaseFolderKey: CachedResourceKey {
    PURCHASE_FOLDER_PROPOSALS_ACTION_VIEW;
}
