/*
 * Removes every CoachCacheKey and any TransactionRequestKey whose isCoachRelated() is true,
 * passing invalidateChildren = false.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CacheManager

internal fun CacheManager.invalidateCoachCache() =
    invalidateCache(invalidateChildren = false, predicate = {
        it is CoachCacheKey || it is TransactionRequestKey && it.isCoachRelated()
    })
