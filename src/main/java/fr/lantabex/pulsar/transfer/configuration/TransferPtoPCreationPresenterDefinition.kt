/*
 * Koin definition returning the concrete TransferPtoPCreationPresenter type, built from five
 * dependencies resolved in the calling scope, including both the transfer creation and enrollment
 * use cases.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.ptoptransfercreation.TransferPtoPCreationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferPtoPCreationPresenterDefinition : Function2<Scope, ParametersHolder, TransferPtoPCreationPresenter> {
    /**
     * Arguments are positional: scheduler provider, configuration, creation use case, enrollment
     * use case and tag manager must match the constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferPtoPCreationPresenter = TransferPtoPCreationPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<PulsarConfiguration>(),
        scope.get<TransferCreationUseCase>(),
        scope.get<PaylibEnrollmentUseCase>(),
        scope.get<TagManager>()
    )
}
