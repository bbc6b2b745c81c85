/*
 * Koin factory that wraps the OffersRepository resolved from the scope in an OffersUseCase, so
 * resolving the use case also resolves the repository through its own definition.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.repository.OffersRepository
import fr.lantabex.pulsar.subscriptionmanagement.domain.offers.usecase.OffersUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersUseCaseDefinition : (Scope, ParametersHolder) -> OffersUseCase {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = OffersUseCase(scope.get<OffersRepository>())
}
