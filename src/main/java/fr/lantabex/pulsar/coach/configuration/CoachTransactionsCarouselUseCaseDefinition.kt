/*
 * Supplies Koin with a CoachTransactionsCarouselUseCase, filling its three constructor arguments
 * from the scope; parameters passed at injection are unused.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.carousel.CoachTransactionsCarouselUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachTransactionsCarouselUseCaseDefinition : (Scope, ParametersHolder) -> CoachTransactionsCarouselUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoachTransactionsCarouselUseCase {
        // If any argument type cannot be resolved, this call fails.
        return CoachTransactionsCarouselUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
