/*
 * Supplies Koin with a SignatureMultiFolderViewModel. The caller passes the request id, and the
 * six other constructor arguments are looked up in the given scope, each by the type the
 * constructor expects.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.signaturemultifolder.SignatureMultiFolderViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignatureMultiFolderViewModelFactory :
    Function2<Scope, ParametersHolder, SignatureMultiFolderViewModel> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): SignatureMultiFolderViewModel {

        // Expects exactly one String, the request id, as the first parameter; the other
        // dependencies come from the scope.
        val (myRequestId: String) = parametersHolder

        // Any dependency missing from the scope makes this call throw, so every type used here
        // needs a definition reachable from the scope.
        return SignatureMultiFolderViewModel(
            dispatcherProvider = scope.get(),
            myRequestsUseCase = scope.get(),
            signatureBookRepository = scope.get(),
            dateManager = scope.get(),
            tagManager = scope.get(),
            configuration = scope.get(),
            myRequestId = myRequestId
        )
    }
}
