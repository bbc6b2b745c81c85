/*
 * Builds the transfer creation presenter for Koin. Alongside the scheduler, configuration,
 * creation use case and tag manager, it also pulls an EditTextUtils instance from the scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.creation.TransferCreationContract
import fr.lantabex.pulsar.transfer.ui.creation.TransferCreationPresenter
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferCreationPresenterDefinition :
    (Scope, ParametersHolder) -> TransferCreationContract.Presenter {

    /**
     * EditTextUtils is resolved like the other collaborators, so it also needs a binding in this
     * scope or scope.get fails during construction.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferCreationPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<TransferCreationUseCase>(),
            scope.get<TagManager>(),
            scope.get<EditTextUtils>()
        )
}
