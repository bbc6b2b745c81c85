/*
 * Supplies Koin with the presenter for WiseQuoteContract, combining the scheduler and tag manager
 * with WiseQuoteUseCase and PulsarConfiguration.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.WiseQuoteUseCase
import fr.lantabex.pulsar.transfer.ui.wise.quote.WiseQuoteContract
import fr.lantabex.pulsar.transfer.ui.wise.quote.WiseQuotePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WiseQuotePresenterFactory :
    (Scope, ParametersHolder) -> WiseQuoteContract.Presenter {
    override fun invoke(scope: Scope, params: ParametersHolder): WiseQuoteContract.Presenter {
        // TagManager comes second and PulsarConfiguration last, matching WiseQuotePresenter's
        // constructor rather than the order TransferPayeeUpdatePresenterFactory uses for similar
        // dependencies.
        return WiseQuotePresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TagManager>(),
            scope.get<WiseQuoteUseCase>(),
            scope.get<PulsarConfiguration>()
        )
    }
}
