/*
 * Cache key whose data-class equality and hash compare only the wrapped address string.
 */
package fr.lantabex.pulsar.comm.bapi.services.homeloan

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class HomeLoanKey(private val address: String) : CachedResourceKey
