/*
 * Supplies Koin with a SecurPassCacheFactory that needs nothing from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.cache.SecurPassCacheFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [SecurPassCacheFactory]
 */
internal object SecurPassCacheFactoryDefinition : (Scope, ParametersHolder) -> SecurPassCacheFactory {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SecurPassCacheFactory {
        // A new factory is built on each invocation, and the scope and parameters are ignored, so
        // sharing depends only on how this definition is registered.
        return SecurPassCacheFactory()
    }
}
