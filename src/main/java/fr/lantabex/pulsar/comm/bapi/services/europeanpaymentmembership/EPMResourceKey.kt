/*
 * Cache keys that EPMApi registers its two account lists under and clears after membership
 * changes.
 */
package fr.lantabex.pulsar.comm.bapi.services.europeanpaymentmembership

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal enum class EPMResourceKey : CachedResourceKey {
    /** Adhesions */
    ENROLLED_ACCOUNTS,

    /** Eligible accounts */
    ELIGIBLE_ACCOUNTS
}
