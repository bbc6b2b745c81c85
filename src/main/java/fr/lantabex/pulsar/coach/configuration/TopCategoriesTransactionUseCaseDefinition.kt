/*
 * Builds a TopCategoriesTransactionUseCase for Koin from two dependencies resolved in the given
 * scope; injection parameters are ignored.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.topcategories.TopCategoriesTransactionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopCategoriesTransactionUseCaseDefinition : (Scope, ParametersHolder) -> TopCategoriesTransactionUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopCategoriesTransactionUseCase {
        // Each get() is typed by the parameter it fills.
        return TopCategoriesTransactionUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
