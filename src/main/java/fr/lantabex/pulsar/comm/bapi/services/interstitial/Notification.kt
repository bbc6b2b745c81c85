/*
 * Singleton cache key under which the interstitial notification is stored and invalidated.
 */
package fr.lantabex.pulsar.comm.bapi.services.interstitial

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

object Notification : CachedResourceKey
