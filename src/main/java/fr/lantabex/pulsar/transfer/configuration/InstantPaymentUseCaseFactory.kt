/*
 * Supplies Koin with an InstantPaymentUseCase built on the TransferRepository that the calling
 * scope resolves.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.InstantPaymentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InstantPaymentUseCaseFactory : (Scope, ParametersHolder) -> InstantPaymentUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): InstantPaymentUseCase {
        // scope.get throws if no TransferRepository definition is visible from this scope, so that
        // binding must be registered before this factory runs.
        return InstantPaymentUseCase(
            scope.get<TransferRepository>()
        )
    }
}
