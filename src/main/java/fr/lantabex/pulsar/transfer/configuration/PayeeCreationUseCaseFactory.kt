/*
 * Supplies Koin with a PayeeCreationUseCase whose only dependency, a TransferRepository, comes
 * from the scope given to invoke.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeCreationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayeeCreationUseCaseFactory : (Scope, ParametersHolder) -> PayeeCreationUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PayeeCreationUseCase {
        // The repository is looked up on every call, so its own Koin definition decides whether
        // instances are shared.
        return PayeeCreationUseCase(scope.get<TransferRepository>())
    }
}
