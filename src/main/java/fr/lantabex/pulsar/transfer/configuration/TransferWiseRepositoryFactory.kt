/*
 * Creates the Wise transfer repository from the transfer API, the Wise RIA client and the Wise
 * mapper resolved in the scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.comm.ria.services.TransferWiseRiaApi
import fr.lantabex.pulsar.transfer.domain.mapper.WiseMapper
import fr.lantabex.pulsar.transfer.domain.repository.TransferWiseRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferWiseRepositoryFactory : (Scope, ParametersHolder) -> TransferWiseRepository {
    /**
     * A failed lookup of any of the three dependencies throws from Koin before the constructor
     * runs.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        TransferWiseRepository(
            factory.get<TransferApi>(),
            factory.get<TransferWiseRiaApi>(),
            factory.get<WiseMapper>()
        )
}
