/*
 * Sealed parent of the cache keys this package passes to andCache.
 */
package fr.lantabex.pulsar.comm.bapi.services.physicalperson

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

sealed interface PhysicalPersonKey : CachedResourceKey
