/*
 * Marker type: invalidateCoachCache and category-change invalidation remove every key that
 * implements it.
 */
package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal interface CoachCacheKey : CachedResourceKey
