/*
 * Koin factory for the transfer accounts-limits view model; it takes its three collaborators from
 * the scope and does not read the parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.accountslimits.TransferAccountsLimitsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferAccountsLimitsViewModelDefinition : (Scope, ParametersHolder) -> TransferAccountsLimitsViewModel {
    /**
     * Each dependency's type comes from the constructor argument, so the transfer creation use
     * case must be declared in the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferAccountsLimitsViewModel(
            dispatcherProvider = scope.get(),
            transferCreationUseCase = scope.get(),
            tagManager = scope.get()
        )
}
