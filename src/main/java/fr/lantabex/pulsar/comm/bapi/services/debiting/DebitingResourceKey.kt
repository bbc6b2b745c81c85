/*
 * Fixed cache keys for debiting resources; DebitingApi uses DEBITING_LIST for its unfiltered list.
 */
package fr.lantabex.pulsar.comm.bapi.services.debiting

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class DebitingResourceKey : CachedResourceKey {
    DEBITING_LIST,
    INCOME_DEBITING,
    INCOME_DEBITING_HISTORY
}
