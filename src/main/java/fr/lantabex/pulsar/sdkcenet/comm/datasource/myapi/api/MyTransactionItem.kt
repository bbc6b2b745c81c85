/*
 * Cache key for one transaction; data class equality compares transactionId.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class MyTransactionItem(val transactionId: String) : CachedResourceKey
