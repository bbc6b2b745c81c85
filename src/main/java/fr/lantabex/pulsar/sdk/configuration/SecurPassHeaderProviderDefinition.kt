/*
 * Supplies Koin with a SecurPassHeaderProvider, implemented by PulsarSecurPassHeaderProvider,
 * which is built around the SecurPassRepository resolved from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.header.PulsarSecurPassHeaderProvider
import fr.lantabex.pulsar.sdk.authentication.securpass.header.SecurPassHeaderProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [SecurPassHeaderProvider]
 */
internal object SecurPassHeaderProviderDefinition : (Scope, ParametersHolder) -> SecurPassHeaderProvider {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SecurPassHeaderProvider {
        // The repository is looked up by type, so a SecurPassRepository binding, such as one from
        // SecurPassRepositoryDefinition, must exist.
        return PulsarSecurPassHeaderProvider(
                securPassRepository = scope.get()
        )
    }
}
