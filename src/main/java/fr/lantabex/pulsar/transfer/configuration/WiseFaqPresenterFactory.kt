/*
 * Supplies Koin with the presenter for WiseFaqContract.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.repository.TransferWiseRepository
import fr.lantabex.pulsar.transfer.ui.wise.faq.WiseFaqContract
import fr.lantabex.pulsar.transfer.ui.wise.faq.WiseFaqPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WiseFaqPresenterFactory : (Scope, ParametersHolder) -> WiseFaqContract.Presenter {
    override fun invoke(scope: Scope, params: ParametersHolder): WiseFaqContract.Presenter {
        // Unlike the currency list and quote presenters, this one takes TransferWiseRepository
        // directly instead of going through WiseQuoteUseCase. The scope must therefore expose the
        // repository binding itself.
        return WiseFaqPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TransferWiseRepository>()
        )
    }
}
