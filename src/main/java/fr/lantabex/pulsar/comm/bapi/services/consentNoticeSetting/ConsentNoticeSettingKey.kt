/*
 * Marker for cache keys of the consent notice setting service.
 */
package fr.lantabex.pulsar.comm.bapi.services.consentNoticeSetting

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

interface ConsentNoticeSettingKey : CachedResourceKey
