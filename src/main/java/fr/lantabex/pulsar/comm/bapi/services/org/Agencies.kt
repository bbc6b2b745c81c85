/*
 * Cache key made of a latitude and longitude, compared by value.
 */
package fr.lantabex.pulsar.comm.bapi.services.org

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

data class Agencies(
    val latitude: Double,
    val longitude: Double
) : CachedResourceKey
