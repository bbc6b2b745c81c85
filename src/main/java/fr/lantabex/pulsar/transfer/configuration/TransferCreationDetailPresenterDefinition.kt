/*
 * Acts as a callable Koin definition for the transfer creation detail presenter. Each invocation
 * fetches four collaborators from the scope and passes them to a new presenter instance.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.creationdetail.TransferCreationDetailContract
import fr.lantabex.pulsar.transfer.ui.creationdetail.TransferCreationDetailPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferCreationDetailPresenterDefinition :
    (Scope, ParametersHolder) -> TransferCreationDetailContract.Presenter {

    /**
     * The arguments must keep the constructor's positional order. If any of the four types is not
     * registered in the scope, resolution throws and no presenter is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferCreationDetailPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TransferCreationUseCase>(),
            scope.get<PulsarConfiguration>(),
            scope.get<TagManager>()
        )
}
