package fr.lantabex.pulsar.comm.bapi.services.transfer

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Transfer history keys
 *
 * @property pageId              page id
 */
data class TransferHistoryListPage(private val pageId: String) : CachedResourceKey
