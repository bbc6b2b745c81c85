package fr.lantabex.pulsar.comm.bapi.services.mandate

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Resource keys for mandates
 */
internal enum class MandateResourceKey : CachedResourceKey {
    /**
     * [CachedResourceKey] for consentments
     */
    CONSENTMENTS
}
