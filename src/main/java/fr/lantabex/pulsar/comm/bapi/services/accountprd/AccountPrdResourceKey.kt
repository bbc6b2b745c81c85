/*
 * Cache key for balance batch results, where equal pair lists give equal keys.
 */
package fr.lantabex.pulsar.comm.bapi.services.accountprd

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class AccountPrdResourceKey(private val ids: List<Pair<String, String>>) : CachedResourceKey
