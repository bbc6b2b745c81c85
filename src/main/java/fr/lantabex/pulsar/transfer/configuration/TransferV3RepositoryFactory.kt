/*
 * Builds the TransferV3Repository from the transfer API client and the V3 mapper, both resolved
 * from the Koin scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV3
import fr.lantabex.pulsar.transfer.domain.repository.TransferV3Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferV3RepositoryFactory : (Scope, ParametersHolder) -> TransferV3Repository {
    /**
     * Each call creates a new repository, while the API client and mapper it receives follow their
     * own Koin registrations.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        TransferV3Repository(
            factory.get<TransferApi>(),
            factory.get<TransferMapperV3>()
        )
}
