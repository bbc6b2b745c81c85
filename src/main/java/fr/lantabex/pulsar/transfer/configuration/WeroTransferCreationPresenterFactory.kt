/*
 * Creates the Wero transfer creation presenter. It resolves a scheduler provider, the
 * PulsarConfiguration, the transfer creation and Wero enrollment use cases, and the tag manager,
 * then passes them in that order to a new presenter.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.transfercreation.WeroTransferCreationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the other presenter factories here, the result type is the concrete
 * WeroTransferCreationPresenter and not a contract interface, so a definition built from it is
 * typed as that class.
 */
internal object WeroTransferCreationPresenterFactory : (Scope, ParametersHolder) -> WeroTransferCreationPresenter {
    /**
     * Both use cases are resolved on every call, so the Wero enrollment use case must be
     * resolvable even when only transfer creation is needed.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        WeroTransferCreationPresenter(
            factory.get<SchedulerProvider>(),
            factory.get<PulsarConfiguration>(),
            factory.get<TransferCreationUseCase>(),
            factory.get<WeroEnrollmentUseCase>(),
            factory.get<TagManager>()
        )
}
