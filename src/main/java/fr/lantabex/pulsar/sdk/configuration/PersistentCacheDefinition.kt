/*
 * Koin definition building a PersistentCache from persistentCacheSharedPref, objectMapper and
 * clocks, each resolved by type from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.cache.PersistentCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PersistentCacheDefinition: Scope.(ParametersHolder) -> PersistentCache = {
    PersistentCache(
        persistentCacheSharedPref = get(),
        objectMapper = get(),
        clocks = get()
    )
}
