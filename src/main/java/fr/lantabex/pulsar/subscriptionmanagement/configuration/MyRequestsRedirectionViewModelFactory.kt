/*
 * Koin factory that builds a MyRequestsRedirectionViewModel from one positional request id and two
 * dependencies resolved from the scope by type.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.redirection.MyRequestsRedirectionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MyRequestsRedirectionViewModelFactory :
    Function2<Scope, ParametersHolder, MyRequestsRedirectionViewModel> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MyRequestsRedirectionViewModel {

        // Only the first parameter is read, and it must be a String or resolution fails.
        val (myRequestId: String) = parametersHolder

        return MyRequestsRedirectionViewModel(
            dispatcherProvider = scope.get(),
            myRequestsUseCase = scope.get(),
            myRequestId = myRequestId
        )
    }
}
