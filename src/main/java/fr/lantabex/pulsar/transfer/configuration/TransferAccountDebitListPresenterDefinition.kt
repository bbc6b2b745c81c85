/*
 * Lets Koin create the debit account list presenter through this object. The scheduler, creation
 * use case, tag manager and configuration are resolved from the scope when the object is invoked.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.accountdebitlist.TransferAccountDebitListPresenter
import fr.lantabex.pulsar.transfer.ui.common.accountdebitlist.TransferAccountDebitListContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferAccountDebitListPresenterDefinition :
    (Scope, ParametersHolder) -> TransferAccountDebitListContract.Presenter {

    /**
     * The body constructs a new presenter each time. Its return type is the concrete class, which
     * the override accepts because that class implements the contract's Presenter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferAccountDebitListPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TransferCreationUseCase>(),
            scope.get<TagManager>(),
            scope.get<PulsarConfiguration>()
        )
}
