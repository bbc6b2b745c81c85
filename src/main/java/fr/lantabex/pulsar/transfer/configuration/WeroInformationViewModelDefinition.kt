/*
 * Koin factory for the information step of enrolment; it takes its three collaborators from the
 * scope and does not read the parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.WeroInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WeroInformationViewModelDefinition : (Scope, ParametersHolder) ->
WeroInformationViewModel {
    /**
     * Each dependency's type comes from the constructor argument, so these types must be declared
     * in the graph.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = WeroInformationViewModel(
        dispatcherProvider = scope.get(),
        weroEnrollmentUseCase = scope.get(),
        tagManager = scope.get()
    )
}
