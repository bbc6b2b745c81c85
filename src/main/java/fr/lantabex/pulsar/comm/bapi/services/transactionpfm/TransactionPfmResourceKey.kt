/*
 * Holds the cache key under which TransactionPfmApi stores the last download history.
 */
package fr.lantabex.pulsar.comm.bapi.services.transactionpfm

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class TransactionPfmResourceKey : CachedResourceKey {
    DOWNLOAD_HISTORY;
}
