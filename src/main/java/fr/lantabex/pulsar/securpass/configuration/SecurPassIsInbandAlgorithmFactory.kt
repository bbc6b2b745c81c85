/*
 * Provides the SecurPassIsInbandAlgorithm interface to Koin, with PulsarSecurPassIsInbandAlgorithm
 * as its implementation. The instance is assembled from four scope dependencies: the SecurPassSDK,
 * the SecurPassDao, the PulsarConfiguration and the SecurPassStateRepository. Callers asking for
 * the interface receive this concrete type.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassIsInbandAlgorithm
import fr.lantabex.pulsar.sdk.authentication.securpass.dao.SecurPassDao
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.domain.interop.PulsarSecurPassIsInbandAlgorithm
import fr.lantabex.pulsar.securpass.domain.repository.SecurPassStateRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassIsInbandAlgorithmFactory : Function2<Scope, ParametersHolder, SecurPassIsInbandAlgorithm> {

    /**
     * Arguments are passed positionally, so their order must match the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SecurPassIsInbandAlgorithm =
        PulsarSecurPassIsInbandAlgorithm(
            scope.get<SecurPassSDK>(),
            scope.get<SecurPassDao>(),
            scope.get<PulsarConfiguration>(),
            scope.get<SecurPassStateRepository>()
        )
}
