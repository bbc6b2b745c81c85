/*
 * Creates the new-payee presenter, resolving its five constructor arguments from the Koin scope by
 * their inferred types. It returns the concrete presenter class rather than a contract interface.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.newpayee.TransferNewPayeePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferNewPayeePresenterFactory : (Scope, ParametersHolder) -> TransferNewPayeePresenter {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TransferNewPayeePresenter {
        return TransferNewPayeePresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
