/*
 * Provides Koin with the construction logic for the transfer history presenter. It reads the
 * transfer repository, the Paylib enrollment manager, the scheduler, the configuration and the tag
 * manager from the scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.repository.TransferRepository
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentInitManager
import fr.lantabex.pulsar.transfer.ui.history.TransferHistoryContract
import fr.lantabex.pulsar.transfer.ui.history.TransferHistoryPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferHistoryPresenterDefinition :
    (Scope, ParametersHolder) -> TransferHistoryContract.Presenter {

    /**
     * The five lookups run in argument order each time this executes, and any unbound type throws
     * before a new presenter is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferHistoryPresenter(
            scope.get<TransferRepository>(),
            scope.get<PaylibEnrollmentInitManager>(),
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<TagManager>()
        )
}
