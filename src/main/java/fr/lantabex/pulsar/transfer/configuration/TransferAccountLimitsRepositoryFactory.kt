/*
 * Builds a TransferAccountLimitsRepository whose only dependency is the TransferApi client taken
 * from the scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.transfer.domain.repository.TransferAccountLimitsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferAccountLimitsRepositoryFactory : (Scope, ParametersHolder) -> TransferAccountLimitsRepository {
    /**
     * If TransferApi has no definition, Koin's lookup throws here and this call returns no
     * repository.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        TransferAccountLimitsRepository(
            factory.get<TransferApi>()
        )
}
