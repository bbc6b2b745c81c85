/*
 * Cache key for the signature documents list, which notifyIcgReturnCode clears.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal object SignaturesKey : CachedResourceKey
