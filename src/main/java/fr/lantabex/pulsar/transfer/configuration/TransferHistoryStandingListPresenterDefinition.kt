/*
 * Supplies the Koin definition for the standing transfer history list presenter, whose only
 * dependency is the scheduler provider read from the scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.ui.history.standinglist.TransferHistoryStandingListContract
import fr.lantabex.pulsar.transfer.ui.history.standinglist.TransferHistoryStandingListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferHistoryStandingListPresenterDefinition :
    (Scope, ParametersHolder) -> TransferHistoryStandingListContract.Presenter {

    /**
     * Returns the concrete presenter, which satisfies the declared contract Presenter return type,
     * and creates a new one on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferHistoryStandingListPresenter(
            scope.get<SchedulerProvider>()
        )
}
