/*
 * Cache key under which the Paylib enrollment check result is stored.
 */
package fr.lantabex.pulsar.comm.bapi.services.paylib

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class PaylibResourceKey : CachedResourceKey {
    PAYLIB_PTOP_CHECK_ENROLLMENT
}
