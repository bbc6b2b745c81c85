package fr.lantabex.pulsar.comm.bapi.services.card

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

/**
 * Interface for a MobPay resource key
 * Use it for all MobPay resources
 */
sealed interface MobPayKey : CachedResourceKey
