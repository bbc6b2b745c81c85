/*
 * Builds an AccountSelectionViewModel for Koin from the dispatcher provider and account selection
 * use case found in the resolving scope.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.AccountSelectionUseCase
import fr.lantabex.pulsar.coach.ui.accountselection.AccountSelectionViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountSelectionViewModelProvider :
    (Scope, ParametersHolder) -> AccountSelectionViewModel {
    /**
     * Injection parameters are never read, and each dependency must be defined in the scope or
     * Koin's get throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
        AccountSelectionViewModel(
            scope.get<DispatcherProvider>(),
            scope.get<AccountSelectionUseCase>()
        )
}
