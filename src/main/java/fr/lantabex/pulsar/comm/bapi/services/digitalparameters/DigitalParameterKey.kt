package fr.lantabex.pulsar.comm.bapi.services.digitalparameters

import fr.lantabex.pulsar.comm.cache.CacheScopes
import fr.lantabex.pulsar.comm.cache.CachedResourceKey
import fr.lantabex.pulsar.comm.cache.Scope
import java.util.concurrent.TimeUnit

/**
 * Cache key for Digital Parameters.
 * @property appName Name of the current application.
 * @property expires Cache's expiration's time associated to the future resource.
 * @property categoryCode Category code needed to differentiate cached responses.
 * @property bankId Current bank user ID to differentiate cached responses.
 * @property subscribeType Current subscribe type of a user to differentiate a cached response.
 * @property scope Cache's scope.
 */
data class DigitalParameterKey(
    val appName: String,
    override val scope: Scope = CacheScopes.GLOBAL,
    override val expires: Long = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES),
    val categoryCode: String,
    val bankId: String,
    val subscribeType: Int?,
): CachedResourceKey
