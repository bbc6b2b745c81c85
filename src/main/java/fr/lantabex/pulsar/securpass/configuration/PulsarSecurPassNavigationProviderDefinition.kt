/*
 * Koin definition that assembles a PulsarSecurPassNavigationProvider from five collaborators taken
 * from the resolving scope: a navigator, the state use case, an in-band digital marketing handler,
 * the Pulsar configuration and schedulers.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassNavigationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [PulsarSecurPassNavigationProvider]
 */
internal class PulsarSecurPassNavigationProviderDefinition :
    Function2<Scope, ParametersHolder, PulsarSecurPassNavigationProvider> {

    companion object {
        val instance = PulsarSecurPassNavigationProviderDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PulsarSecurPassNavigationProvider {
        // Each get() infers the wanted type from the named constructor parameter; if any of the
        // five types has no binding in the scope, Koin throws and no provider is built.
        return PulsarSecurPassNavigationProvider(
            securPassNavigator = scope.get(),
            securPassStateUseCase = scope.get(),
            inBandDigitalMarketingHandler = scope.get(),
            pulsarConfiguration = scope.get(),
            schedulers = scope.get()
        )
    }
}
