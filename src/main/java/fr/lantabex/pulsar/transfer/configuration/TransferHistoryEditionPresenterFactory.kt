/*
 * Creates the transfer history edition presenter, taking all three constructor arguments from the
 * Koin scope. Each scope.get() call infers its type from the parameter it fills.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.historyedition.TransferHistoryEditionContract
import fr.lantabex.pulsar.transfer.ui.historyedition.TransferHistoryEditionPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferHistoryEditionPresenterFactory :
    (Scope, ParametersHolder) -> TransferHistoryEditionContract.Presenter {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TransferHistoryEditionContract.Presenter {
        // If two parameters share a type, both receive the same definition.
        return TransferHistoryEditionPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
