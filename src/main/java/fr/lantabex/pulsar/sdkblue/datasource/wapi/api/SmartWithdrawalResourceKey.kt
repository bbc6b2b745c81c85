/*
 * Two cache keys, INFORMATION and TOKENS, declared as enum constants that implement
 * CachedResourceKey.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.api

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

internal enum class SmartWithdrawalResourceKey : CachedResourceKey {
    INFORMATION,
    TOKENS
}
