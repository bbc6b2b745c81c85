/*
 * Supplies Koin with a BalanceViewModel whose five constructor arguments all come from the scope;
 * nothing is read from injection parameters.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.ui.balance.BalanceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BalanceViewModelDefinition : (Scope, ParametersHolder) -> BalanceViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BalanceViewModel {
        // Adding or removing a constructor parameter needs a matching change in the number of
        // get() calls here.
        return BalanceViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
