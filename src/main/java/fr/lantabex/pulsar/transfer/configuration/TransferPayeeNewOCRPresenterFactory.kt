/*
 * Supplies Koin with the presenter behind TransferPayeeNewOCRContract. It is returned as the
 * contract's Presenter interface, so callers depend only on that type.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.common.TransferPayeeCreationBaseUseCase
import fr.lantabex.pulsar.transfer.ui.payeenewocr.TransferPayeeNewOCRContract
import fr.lantabex.pulsar.transfer.ui.payeenewocr.TransferPayeeNewOCRPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferPayeeNewOCRPresenterFactory : (Scope, ParametersHolder) -> TransferPayeeNewOCRContract.Presenter {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferPayeeNewOCRContract.Presenter {
        // The use case is requested as TransferPayeeCreationBaseUseCase, so Koin injects whatever
        // binding it holds for that base type, not necessarily PayeeCreationUseCase. The
        // scheduler, use case and tag manager are passed in that constructor order.
        return TransferPayeeNewOCRPresenter(scope.get<SchedulerProvider>(), scope.get<TransferPayeeCreationBaseUseCase>(), scope.get<TagManager>())
    }
}
