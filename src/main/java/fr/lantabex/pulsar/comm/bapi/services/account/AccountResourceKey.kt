/*
 * Fixed cache keys that AccountApi uses for its two cached calls.
 */
package fr.lantabex.pulsar.comm.bapi.services.account

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class AccountResourceKey : CachedResourceKey {
    ACCOUNT_PTOP_ELIGIBILITY,
    ACCOUNT_FORDEBITINGVIEW
}
