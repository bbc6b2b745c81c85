/*
 * Koin factory for the debit-account list used when sending money; it takes its four collaborators
 * from the scope and does not read the parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.accountdebitlist.WeroAccountDebitListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeroAccountDebitListViewModelDefinition : (Scope, ParametersHolder) -> WeroAccountDebitListViewModel {
    /**
     * Both the enrollment and transfer creation use cases are resolved here, so this view model
     * needs both declared in the graph.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) =
        WeroAccountDebitListViewModel(
            dispatcherProvider = scope.get(),
            weroEnrollmentUseCase = scope.get(),
            transferCreationUseCase = scope.get(),
            tagManager = scope.get()
        )
}
