/*
 * Cache predicate that accepts a key only when it is an OperationTraysViewCacheKeys value.
 */
package fr.lantabex.pulsar.comm.bapi.services.operationtraysview

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal object ValidateOperationCacheFilter: Function1<CachedResourceKey, Boolean> {
    override fun invoke(it: CachedResourceKey) = it is OperationTraysViewCacheKeys
}
