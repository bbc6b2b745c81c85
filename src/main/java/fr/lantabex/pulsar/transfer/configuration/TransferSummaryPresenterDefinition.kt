/*
 * Acts as the Koin definition for the transfer summary presenter. It gets the scheduler, creation
 * use case, tag manager, configuration and RiskCollectLauncher from the scope and creates a new
 * presenter each time it is called.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.ecr.RiskCollectLauncher
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.summary.TransferSummaryContract
import fr.lantabex.pulsar.transfer.ui.summary.TransferSummaryPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferSummaryPresenterDefinition :
    (Scope, ParametersHolder) -> TransferSummaryContract.Presenter {

    /**
     * RiskCollectLauncher must be bound in the scope together with the other four types, because
     * scope.get throws for any missing one before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferSummaryPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TransferCreationUseCase>(),
            scope.get<TagManager>(),
            scope.get<PulsarConfiguration>(),
            scope.get<RiskCollectLauncher>()
        )
}
