/*
 * Builds a WeroAccountSelectionViewModel for Koin. The object is itself a function of the scope
 * and the call's parameters, so it can serve as a definition lambda. Services come from the scope,
 * while the add-account flag comes from the caller's parameters.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.transfer.domain.model.cryptography.WeroCryptoManager
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.WeroAccountSelectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object WeroAccountSelectionViewModelDefinition : (Scope, ParametersHolder) -> WeroAccountSelectionViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): WeroAccountSelectionViewModel {
        // Destructuring reads the first parameter by position, so callers must pass the flag first
        // and typed as Boolean.
        val (isAddAccountMode: Boolean) = parameters
        // Each scope.get resolves its dependency from the current Koin scope when the view model
        // is created, so all four types must be registered there.
        return WeroAccountSelectionViewModel(
            dispatcherProvider = scope.get<DispatcherProvider>(),
            enrollmentUseCase = scope.get<WeroEnrollmentUseCase>(),
            // The add-account mode is taken directly from the caller's flag
            addAccountMode = isAddAccountMode,
            cryptoManager = scope.get<WeroCryptoManager>(),
            tagManager = scope.get<TagManager>()
        )
    }
}
