/*
 * Hands Koin a SecurPassNavigationProvider supplied from outside when this definition is
 * constructed. Each invocation returns that same held instance, and the scope and parameters are
 * not used.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [SecurPassNavigationProvider]
 */
internal class SecurPassNavigationDefinition(
        private val securPassNavigationProvider: SecurPassNavigationProvider
) : (Scope, ParametersHolder) -> SecurPassNavigationProvider {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): SecurPassNavigationProvider {
        return securPassNavigationProvider
    }
}
