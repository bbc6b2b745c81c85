/*
 * Produces the SecurPassStateProvider binding as a wrapper that combines a legacy provider with
 * the Pulsar-specific one and the shared configuration. Because the wrapper itself is returned as
 * a SecurPassStateProvider, the legacy instance has to come from a separately qualified binding.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassStateProvider
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.securPassStateProviderLegacy
import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassStateProvider
import fr.lantabex.pulsar.securpass.domain.interop.SecurPassStateProviderWrapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassStateProviderWrapperFactory : (Scope, ParametersHolder) -> SecurPassStateProvider {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SecurPassStateProvider {
        // Looked up under the qualifier from securPassStateProviderLegacy, so it resolves a
        // binding separate from any unqualified SecurPassStateProvider.
        val realSecurPassStateProvider: SecurPassStateProvider =
            scope.get(securPassStateProviderLegacy)
        // Resolved by its concrete type without a qualifier, which is the type
        // PulsarSecurPassStateProviderFactory supplies.
        val pulsarSecurPassStateProvider: PulsarSecurPassStateProvider = scope.get()
        // The legacy provider comes first, the Pulsar provider second and the configuration last,
        // matching the wrapper constructor's positional order.
        return SecurPassStateProviderWrapper(
            realSecurPassStateProvider,
            pulsarSecurPassStateProvider,
            scope.get<PulsarConfiguration>()
        )
    }
}
