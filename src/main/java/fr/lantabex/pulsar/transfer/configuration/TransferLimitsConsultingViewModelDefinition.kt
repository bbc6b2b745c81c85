/*
 * Koin factory for the transfer limits consulting view model; it takes its three collaborators
 * from the scope and does not read the parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.accountlimitsconsulting.TransferLimitsConsultingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferLimitsConsultingViewModelDefinition : (Scope, ParametersHolder) -> TransferLimitsConsultingViewModel {
    /**
     * Argument order differs from the other definitions, but named arguments make the order
     * irrelevant to the constructor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferLimitsConsultingViewModel(
            dispatcherProvider = scope.get(),
            tagManager = scope.get(),
            transferAccountLimitsRepository = scope.get()
        )
}
