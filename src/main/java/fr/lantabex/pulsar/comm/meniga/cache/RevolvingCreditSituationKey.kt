package fr.lantabex.pulsar.comm.meniga.cache

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * The [CachedResourceKey] implementation for revolving credits situation items, compound of revolving credits situations's id
 */
data class RevolvingCreditSituationKey(
	private val id: String,
) : CachedResourceKey
