/*
 * Marker for cache keys of the consent notice service.
 */
package fr.lantabex.pulsar.comm.bapi.services.consentnotice

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface ConsentNoticeKey: CachedResourceKey
