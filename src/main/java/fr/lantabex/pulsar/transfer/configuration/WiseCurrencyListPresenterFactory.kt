/*
 * Supplies Koin with the presenter for WiseCurrencyListContract, built from a SchedulerProvider
 * and a WiseQuoteUseCase.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.WiseQuoteUseCase
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.WiseCurrencyListContract
import fr.lantabex.pulsar.transfer.ui.wise.currencylist.WiseCurrencyListPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WiseCurrencyListPresenterFactory : (Scope, ParametersHolder) -> WiseCurrencyListContract.Presenter {
    override fun invoke(scope: Scope, params: ParametersHolder): WiseCurrencyListContract.Presenter {
        // WiseQuotePresenterFactory also requests WiseQuoteUseCase. Both presenters reuse one
        // instance only if that use case is bound as a single in the scope.
        return WiseCurrencyListPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<WiseQuoteUseCase>()
        )
    }
}
