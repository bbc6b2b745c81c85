/*
 * Creates a BalanceUseCase for Koin from two dependencies found in the scope, ignoring any
 * parameters passed at injection.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.BalanceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BalanceUseCaseDefinition : (Scope, ParametersHolder) -> BalanceUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BalanceUseCase {
        // If the scope has no definition for either type, this call fails and no instance is made.
        return BalanceUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
