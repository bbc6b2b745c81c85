/*
 * Wires the instant payment configuration presenter. The presenter gets a scheduler provider, the
 * instant payment use case and the tag manager, each resolved by type from the Koin scope passed
 * in.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.InstantPaymentUseCase
import fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration.TransferInstantPaymentConfigurationContract
import fr.lantabex.pulsar.transfer.ui.instantpaymentconfiguration.TransferInstantPaymentConfigurationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Like the other factories in this package, it is a stateless singleton object, so one instance
 * can serve every resolution of the presenter.
 */
internal object TransferInstantPaymentConfigurationPresenterFactory : (Scope, ParametersHolder) -> TransferInstantPaymentConfigurationContract.Presenter {
    /**
     * The inferred return type is TransferInstantPaymentConfigurationPresenter, which has to
     * implement the contract's Presenter for this override to compile.
     */
    override operator fun invoke(factory: Scope, parameters: ParametersHolder) =
        TransferInstantPaymentConfigurationPresenter(
            factory.get<SchedulerProvider>(),
            factory.get<InstantPaymentUseCase>(),
            factory.get<TagManager>()
        )
}
