/*
 * Koin factory for the life-insurance transfer view model; it takes all four collaborators from
 * the scope and does not read the parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.lifeInsurance.TransferLifeInsuranceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LifeInsuranceViewModelDefinition : (Scope, ParametersHolder) -> TransferLifeInsuranceViewModel {
    /**
     * Each scope.get() takes its type from the named constructor argument, so every one of these
     * types must be declared in the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TransferLifeInsuranceViewModel(
        dispatcherProvider = scope.get(),
        lifeInsuranceRepository = scope.get(),
        pulsarConfiguration = scope.get(),
        tagManager = scope.get()
    )
}
