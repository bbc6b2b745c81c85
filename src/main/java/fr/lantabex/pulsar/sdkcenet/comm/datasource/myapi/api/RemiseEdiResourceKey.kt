/*
 * Enumerates one CachedResourceKey constant, GROUP_LIST, usable directly as a cache key.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class RemiseEdiResourceKey : CachedResourceKey {
    GROUP_LIST
}
