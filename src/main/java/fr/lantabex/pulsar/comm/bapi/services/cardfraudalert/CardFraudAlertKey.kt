/*
 * Marker interface for fraud alert cache keys, so invalidation can match them by type.
 */
package fr.lantabex.pulsar.comm.bapi.services.cardfraudalert

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface CardFraudAlertKey : CachedResourceKey
