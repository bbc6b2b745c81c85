/*
 * Constructs the PulsarSecurPassStateProvider from the state use case, the inband-algorithm
 * component, the shared configuration and the SDK entry point, each resolved by type from the
 * calling scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassIsInbandAlgorithm
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassStateProvider
import fr.lantabex.pulsar.securpass.domain.usecase.state.SecurPassStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Supplies the PulsarSecurPassStateProvider that SecurPassStateProviderWrapperFactory wraps.
 */
internal object PulsarSecurPassStateProviderFactory :
    (Scope, ParametersHolder) -> PulsarSecurPassStateProvider {

    /**
     * SecurPassStateProviderWrapperFactory resolves this type with an unqualified scope.get, so if
     * any of these four lookups fails, the failure also shows up when that wrapper is built.
     */
    override fun invoke(
        scope: Scope,
        parameterHolder: ParametersHolder
    ): PulsarSecurPassStateProvider = PulsarSecurPassStateProvider(
        scope.get<SecurPassStateUseCase>(),
        scope.get<SecurPassIsInbandAlgorithm>(),
        scope.get<PulsarConfiguration>(),
        scope.get<SecurPassSDK>()
    )
}
