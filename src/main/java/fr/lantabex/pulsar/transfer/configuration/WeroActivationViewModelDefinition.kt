/*
 * Koin factory for the activation step of enrolment; it takes its four collaborators from the
 * scope and does not read the parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.wero.enrolment.activation.WeroActivationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeroActivationViewModelDefinition : (Scope, ParametersHolder) -> WeroActivationViewModel {
    /**
     * The crypto manager resolved here has the same type that WeroEnrollmentUseCaseDefinition also
     * takes from the scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        WeroActivationViewModel(
            dispatcherProvider = scope.get(),
            weroEnrollmentUseCase = scope.get(),
            weroCryptoManager = scope.get(),
            tagManager = scope.get()
        )
}
