/*
 * Koin factory for QuickBalanceAccountSelectionViewModel, pulling the dispatcher provider,
 * configuration, repository and quick-balance use case from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.quickbalance.augmented.accountselection.QuickBalanceAccountSelectionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object QuickBalanceAccountSelectionViewModelDefinition :
    Function2<Scope, ParametersHolder, QuickBalanceAccountSelectionViewModel> {
    /**
     * Parameters are ignored, and each argument is resolved by its constructor type, so all four
     * must be declared where this definition is used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = QuickBalanceAccountSelectionViewModel(
        dispatcherProvider = scope.get(),
        configuration = scope.get(),
        repository = scope.get(),
        quickBalanceUseCase = scope.get()
    )
}
