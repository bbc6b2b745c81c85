/*
 * Creates the transfer history detail presenter from four dependencies looked up in the Koin scope
 * by parameter type.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.transfer.ui.historydetail.TransferHistoryDetailContract
import fr.lantabex.pulsar.transfer.ui.historydetail.TransferHistoryDetailPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The plain function type (Scope, ParametersHolder) -> T is interchangeable with Koin's
 * Scope-receiver definition lambda, so this object can be used as a definition.
 */
internal object TransferHistoryDetailPresenterFactory :
    (Scope, ParametersHolder) -> TransferHistoryDetailContract.Presenter {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TransferHistoryDetailContract.Presenter {
        return TransferHistoryDetailPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
