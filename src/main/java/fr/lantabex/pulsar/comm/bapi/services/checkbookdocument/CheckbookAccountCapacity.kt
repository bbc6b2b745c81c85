/*
 * Cache key for capacity results; data-class equality compares both entity code and id.
 */
package fr.lantabex.pulsar.comm.bapi.services.checkbookdocument

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class CheckbookAccountCapacity(
    val accountEntityCode: String,
    val accountId: String
) :
    CachedResourceKey
