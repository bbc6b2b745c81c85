/*
 * Koin definition that binds the SDK's SecurPassNavigationProvider type to a wrapper holding a
 * legacy delegate, a Pulsar delegate and the Pulsar configuration.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.securPassNavigationProviderLegacy
import fr.lantabex.pulsar.sdk.ui.controller.navigation.SecurPassNavigationProvider
import fr.lantabex.pulsar.securpass.domain.interop.SecurPassNavigationProviderWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [SecurPassNavigationProviderWrapper]
 */
internal class SecurPassNavigationProviderWrapperDefinition :
    Function2<Scope, ParametersHolder, SecurPassNavigationProvider> {

    companion object {
        val instance = SecurPassNavigationProviderWrapperDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SecurPassNavigationProvider {
        // The legacy delegate is looked up with the securPassNavigationProviderLegacy qualifier,
        // so it resolves to a separately named binding rather than an unqualified one; the Pulsar
        // delegate and the configuration resolve by type alone.
        return SecurPassNavigationProviderWrapper(
            legacyDelegate = scope.get(securPassNavigationProviderLegacy),
            pulsarDelegate = scope.get(),
            pulsarConf = scope.get()
        )
    }
}
