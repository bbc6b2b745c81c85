/*
 * Builds the instant payment presenter from a scheduler provider, the tag manager, the shared
 * PulsarConfiguration and the transfer creation use case. All four are resolved from the Koin
 * scope in the order they appear.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.instantpayment.TransferInstantPaymentContract
import fr.lantabex.pulsar.transfer.ui.instantpayment.TransferInstantPaymentPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The declared result is TransferInstantPaymentContract.Presenter, so code that resolves through a
 * definition built from this object sees only the contract interface.
 */
internal object TransferInstantPaymentPresenterFactory : (Scope, ParametersHolder) -> TransferInstantPaymentContract.Presenter {
    /**
     * PulsarConfiguration is requested by type with no qualifier, so the graph needs exactly one
     * unqualified definition of it for this lookup to succeed.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        TransferInstantPaymentPresenter(
            factory.get<SchedulerProvider>(),
            factory.get<TagManager>(),
            factory.get<PulsarConfiguration>(),
            factory.get<TransferCreationUseCase>()
        )
}
