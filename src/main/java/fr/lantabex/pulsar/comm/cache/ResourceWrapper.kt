/*
 * Holds one cache entry: its provider, raw resource and store time.
 */
package fr.lantabex.pulsar.comm.cache

import io.reactivex.rxjava3.core.Single

internal class ResourceWrapper(
    val provider: Single<*>,
    val resource: Any? = null,
    val timestamp: Long? = null
)
