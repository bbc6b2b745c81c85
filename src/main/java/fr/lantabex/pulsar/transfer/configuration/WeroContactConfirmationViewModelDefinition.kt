/*
 * Koin factory for the contact confirmation step of enrolment; it takes its four collaborators
 * from the scope and does not read the parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.utils.PhoneNumberFormatterWrapper
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.contactconfirmation.WeroContactConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeroContactConfirmationViewModelDefinition : (Scope, ParametersHolder) -> WeroContactConfirmationViewModel {
    /**
     * The phone formatter lookup names its type explicitly, while the other lookups take their
     * type from the constructor argument; either way, each type must be declared in the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        WeroContactConfirmationViewModel(
            dispatcherProvider = scope.get(),
            weroEnrollmentUseCase = scope.get(),
            tagManager = scope.get(),
            phoneNumberFormatterWrapper = scope.get<PhoneNumberFormatterWrapper>()
        )
}
