/*
 * Creates a TopCategoriesUseCase for Koin from its single dependency, which is resolved in the
 * given scope.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.topcategories.TopCategoriesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopCategoriesUseCaseDefinition : (Scope, ParametersHolder) -> TopCategoriesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopCategoriesUseCase {
        // Injection parameters are not read.
        return TopCategoriesUseCase(
            scope.get(),
        )
    }
}
