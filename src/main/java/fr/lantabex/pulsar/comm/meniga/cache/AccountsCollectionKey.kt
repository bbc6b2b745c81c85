/*
 * Fixed keys for shared collections; the invalidation helpers match ACCOUNTS_LIST and both
 * TAGS_POPULAR constants by equality.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal enum class AccountsCollectionKey : CachedResourceKey {
    ACCOUNTS_LIST,
    ORGANIZATION_LIST,
    PFM_SYNCHRONIZATION,
    SYNC_REALMS,
    SYNC_STATUS,
    TAGS_POPULAR,
    TAGS_POPULAR_PRO,
    SYNC_CONFIG,
}
