/*
 * Supplies Koin with a PayeeUseCase that wraps the TransferRepository resolved from the requesting
 * scope. TransferPayeeUpdatePresenterFactory asks Koin for this same type.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PayeeUseCaseFactory : (Scope, ParametersHolder) -> PayeeUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PayeeUseCase {
        return PayeeUseCase(scope.get<TransferRepository>())
    }
}
