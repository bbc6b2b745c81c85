/*
 * Supplies Koin with a TransferEditionUseCase built on the TransferRepository resolved from the
 * requesting scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.TransferEditionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferEditionUseCaseFactory : (Scope, ParametersHolder) -> TransferEditionUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferEditionUseCase {
        // A new use case object is created on every invoke. Whether callers share one depends on
        // how Koin registers this factory.
        return TransferEditionUseCase(
            scope.get<TransferRepository>()
        )
    }
}
