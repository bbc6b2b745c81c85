/*
 * Cache key under which the pending-tray valuation response is stored.
 */
package fr.lantabex.pulsar.comm.bapi.services.pendingtray

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class PendingTrayResourceKey : CachedResourceKey {
    PENDING_TRAY_INFO
}
