/*
 * Koin factory for NotificationRedirectionViewModel that takes one String request id by position
 * and resolves the dispatcher provider and the use case from the scope by their types.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.notificationredirection.NotificationRedirectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationRedirectionViewModelFactory :
    Function2<Scope, ParametersHolder, NotificationRedirectionViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationRedirectionViewModel {

        // Parameters after the first are ignored.
        val (myRequestId: String) = parametersHolder

        return NotificationRedirectionViewModel(
            dispatcherProvider = scope.get(),
            myRequestsUseCase = scope.get(),
            myRequestId = myRequestId
        )
    }
}
