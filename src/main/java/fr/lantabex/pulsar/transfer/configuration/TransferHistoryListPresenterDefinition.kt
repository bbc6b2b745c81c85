/*
 * Serves as the Koin definition that creates the transfer history list presenter, which takes only
 * the scheduler provider from the scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.ui.history.list.TransferHistoryListContract
import fr.lantabex.pulsar.transfer.ui.history.list.TransferHistoryListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferHistoryListPresenterDefinition :
    (Scope, ParametersHolder) -> TransferHistoryListContract.Presenter {

    /**
     * Constructs a new presenter on every call, and its single dependency is looked up at that
     * moment.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferHistoryListPresenter(
            scope.get<SchedulerProvider>()
        )
}
