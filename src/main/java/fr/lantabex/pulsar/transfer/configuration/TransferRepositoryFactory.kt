/*
 * Builds the main TransferRepository from six dependencies resolved from the Koin scope. These are
 * the transfer API client, the RIA transfer client, the PulsarConfiguration and three mapper
 * classes, passed in this exact positional order.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.comm.ria.services.TransferRiaApi
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapper
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV2
import fr.lantabex.pulsar.transfer.domain.mapper.TransferMapperV3
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferRepositoryFactory : (Scope, ParametersHolder) -> TransferRepository {
    /**
     * Each mapper is looked up by its own class, so TransferMapper, TransferMapperV2 and
     * TransferMapperV3 each need their own resolvable definition, and a failure on any of them
     * stops the repository from being created.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        TransferRepository(
            factory.get<TransferApi>(),
            factory.get<TransferRiaApi>(),
            factory.get<PulsarConfiguration>(),
            factory.get<TransferMapper>(),
            factory.get<TransferMapperV2>(),
            factory.get<TransferMapperV3>()
        )
}
