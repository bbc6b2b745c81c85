/*
 * Koin factory for the account confirmation step of enrolment; it takes its three collaborators
 * from the scope and does not read the parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountconfirmation.WeroAccountConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeroAccountConfirmationViewModelDefinition : (Scope, ParametersHolder) -> WeroAccountConfirmationViewModel {
    /**
     * The enrollment use case comes from the graph, which can supply it through
     * WeroEnrollmentUseCaseDefinition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        WeroAccountConfirmationViewModel(
            dispatcherProvider = scope.get(),
            weroEnrollmentUseCase = scope.get(),
            tagManager = scope.get()
        )
}
