/*
 * Supplies Koin with a TransferPayeeUpdatePresenter, returned as the concrete class rather than a
 * contract interface. It is wired with a scheduler, the PulsarConfiguration, a PayeeUseCase and a
 * TagManager.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.PayeeUseCase
import fr.lantabex.pulsar.transfer.ui.payeeupdate.TransferPayeeUpdatePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferPayeeUpdatePresenterFactory : (Scope, ParametersHolder) -> TransferPayeeUpdatePresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferPayeeUpdatePresenter {
        // The PayeeUseCase comes from whatever Koin definition serves that type, which can be
        // PayeeUseCaseFactory if that object is registered for it. All four lookups must succeed,
        // or construction throws.
        return TransferPayeeUpdatePresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<PayeeUseCase>(),
            scope.get<TagManager>()
        )
    }
}
