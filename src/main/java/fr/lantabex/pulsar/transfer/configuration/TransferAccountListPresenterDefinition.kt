/*
 * Acts as the Koin definition for the shared account list presenter. It gives the presenter the
 * scheduler, transfer creation use case and tag manager from the calling scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListContract
import fr.lantabex.pulsar.transfer.ui.common.accountlist.TransferAccountListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferAccountListPresenterDefinition :
    (Scope, ParametersHolder) -> TransferAccountListContract.Presenter {

    /**
     * Resolves all three dependencies when invoke runs rather than when the object is created, so
     * a new presenter is built on every call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferAccountListPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TransferCreationUseCase>(),
            scope.get<TagManager>()
        )
}
