/*
 * A fixed set of cache keys for document and user resources; each constant is one singleton key.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal enum class DocumentsResourceKey : CachedResourceKey {
    BLUE_EDOC_ELIGIBILITY, BLUE_EDOC_CONTRACT, USER_EMAIL
    //add additional source qualifier here
}
