/*
 * Builds a CoachUserUseCase for Koin from two dependencies looked up in the given scope.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.CoachUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachUserUseCaseDefinition : (Scope, ParametersHolder) -> CoachUserUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoachUserUseCase {
        // The parameters holder is not read here.
        return CoachUserUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
