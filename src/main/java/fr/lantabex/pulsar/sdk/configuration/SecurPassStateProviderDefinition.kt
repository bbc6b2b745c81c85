/*
 * Hands Koin a SecurPassStateProvider passed in at construction, returning that same instance on
 * every invocation. SecurPassRepositoryDefinition resolves its state provider by type, which a
 * binding made from this definition can satisfy.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [SecurPassStateProvider]
 */
internal class SecurPassStateProviderDefinition(
        private val securPassStateProvider: SecurPassStateProvider
) : (Scope, ParametersHolder) -> SecurPassStateProvider {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SecurPassStateProvider {
        return securPassStateProvider
    }
}
