/*
 * Hands Koin a SecurPassDataUpdater that was passed in when this definition was constructed,
 * instead of creating one. Every invocation returns that same instance and ignores the scope and
 * parameters.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassDataUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [SecurPassDataUpdater]
 */
internal class SecurPassDataUpdaterDefinition(
        private val securPassDataUpdater: SecurPassDataUpdater
) : (Scope, ParametersHolder) -> SecurPassDataUpdater {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SecurPassDataUpdater {
        return securPassDataUpdater
    }
}
