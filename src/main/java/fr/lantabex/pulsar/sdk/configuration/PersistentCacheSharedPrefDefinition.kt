/*
 * Supplies Koin with a PersistentCacheSharedPref built from the Android context and the object
 * mapper held in the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.dao.PersistentCacheSharedPref
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [PersistentCacheSharedPref]
 */
internal object PersistentCacheSharedPrefDefinition : (Scope, ParametersHolder) -> PersistentCacheSharedPref {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): PersistentCacheSharedPref {
        // scope.androidContext() requires Koin to have been started with an Android context,
        // otherwise resolution throws.
        return PersistentCacheSharedPref(
                context = scope.androidContext(),
                objectMapper = scope.get()
        )
    }
}
