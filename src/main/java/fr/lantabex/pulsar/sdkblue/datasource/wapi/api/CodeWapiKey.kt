/*
 * A cache key for codes, whose equality and hash come from its name.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class CodeWapiKey(var name: String) : CachedResourceKey
