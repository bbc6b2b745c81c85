/*
 * Gives Koin a PeriodSelectionViewModel that combines two dependencies from the scope with a
 * PeriodGranularity the caller must supply when requesting the view model.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodGranularity
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PeriodSelectionViewModelDefinition : (Scope, ParametersHolder) -> PeriodSelectionViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PeriodSelectionViewModel {
        // First parameter, taken by position
        val (granularity: PeriodGranularity) = parameters
        return PeriodSelectionViewModel(
            scope.get(),
            scope.get(),
            granularity,
        )
    }
}
