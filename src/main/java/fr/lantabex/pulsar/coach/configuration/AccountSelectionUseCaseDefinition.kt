/*
 * Builds an AccountSelectionUseCase for Koin from two dependencies resolved in the calling scope.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSelectionUseCaseDefinition : (Scope, ParametersHolder) -> AccountSelectionUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountSelectionUseCase {
        // Each get() infers the type to resolve from the constructor parameter it fills.
        return AccountSelectionUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
