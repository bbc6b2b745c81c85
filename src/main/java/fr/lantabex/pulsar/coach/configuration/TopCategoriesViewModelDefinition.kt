/*
 * Supplies Koin with a TopCategoriesViewModel whose first six constructor arguments come from the
 * scope and whose last, a TopCategoriesType, comes from the caller's injection parameters.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.topcategories.TopCategoriesType
import fr.lantabex.pulsar.coach.ui.topcategories.TopCategoriesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopCategoriesViewModelDefinition : (Scope, ParametersHolder) -> TopCategoriesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopCategoriesViewModel {
        // First parameter, taken by position
        val (topCategoriesType: TopCategoriesType) = parameters
        return TopCategoriesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            topCategoriesType,
        )
    }
}
