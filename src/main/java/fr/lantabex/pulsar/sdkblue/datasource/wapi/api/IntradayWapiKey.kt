package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Cache keys of the Intraday API resources.
 */
interface IntradayWapiKey : CachedResourceKey {

    /**
     * Key of the synthesis of intraday operations.
     */
    data class Synthesis(
        val accountsFilter: List<String>
    ) : IntradayWapiKey

    /**
     * Key of the intraday operations.
     */
    data class Operations(
        val statusFilter: String,
        val operationTypesFilter: List<String>,
        val accountsFilter: List<String>
    ) : IntradayWapiKey
}
