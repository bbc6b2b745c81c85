package fr.lantabex.pulsar.comm.bapi.services.account

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Data-class equality compares the list element by element and in order. So [a, b] and [b, a]
 * make two separate cache keys.
 */
data class EasyBalanceListResourceKey(private val accountIds: List<IdBapi>) : CachedResourceKey
