/*
 * Assembles the person-to-person transfer repository from the Paylib API, the account API and the
 * Paylib mapper, all taken from the Koin scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.comm.bapi.services.account.AccountApi
import fr.lantabex.pulsar.comm.bapi.services.paylib.PaylibApi
import fr.lantabex.pulsar.transfer.domain.mapper.PaylibMapper
import fr.lantabex.pulsar.transfer.domain.repository.TransferPtoPRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferPtoPRepositoryFactory : (Scope, ParametersHolder) -> TransferPtoPRepository {
    /**
     * The dependencies resolve left to right, so a missing PaylibMapper is reported only after
     * both API clients have been looked up.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        TransferPtoPRepository(
            factory.get<PaylibApi>(),
            factory.get<AccountApi>(),
            factory.get<PaylibMapper>()
        )
}
