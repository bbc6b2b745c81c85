package fr.lantabex.pulsar.comm.bapi.services.mandate

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Identifies the list of mandates cached for a given page
 */
@PublishedApi
internal data class MandatePageLoadedKey(private val pageNumber: String) : CachedResourceKey
