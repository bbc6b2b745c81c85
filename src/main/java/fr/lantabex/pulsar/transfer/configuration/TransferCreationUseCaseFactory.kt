/*
 * Supplies Koin with a TransferCreationUseCase that needs two repositories, TransferRepository and
 * TransferV3Repository, both resolved from the same scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.repository.TransferV3Repository
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferCreationUseCaseFactory : (Scope, ParametersHolder) -> TransferCreationUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferCreationUseCase {
        // Arguments are positional, so they must follow the constructor's order. Each get throws
        // if its type has no definition in the scope.
        return TransferCreationUseCase(
            scope.get<TransferRepository>(),
            scope.get<TransferV3Repository>()
        )
    }
}
