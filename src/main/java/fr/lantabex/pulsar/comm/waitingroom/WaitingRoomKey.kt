/*
 * Cache key for waiting-room answers. Entries are global in scope and expire after 30,000 ms,
 * which is 30 seconds.
 */
package fr.lantabex.pulsar.comm.waitingroom

import fr.lantabex.pulsar.comm.cache.CacheScopes
import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.comm.cache.Scope

object WaitingRoomKey : CachedResourceKey {
    private const val EXPIRES_MILLIS = 30_000L

    override val scope: Scope = CacheScopes.GLOBAL
    override val expires = EXPIRES_MILLIS
}
