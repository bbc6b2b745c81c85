/*
 * Koin definition that builds the PtoP new payee presenter, exposed as its contract interface,
 * from the calling scope's scheduler provider, transfer creation use case and tag manager.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.ptopnewpayee.TransferPtoPNewPayeeContract
import fr.lantabex.pulsar.transfer.ui.ptopnewpayee.TransferPtoPNewPayeePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferPtoPNewPayeePresenterDefinition : Function2<Scope, ParametersHolder, TransferPtoPNewPayeeContract.Presenter> {
    /**
     * Argument order is positional and must track the presenter constructor; parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferPtoPNewPayeeContract.Presenter = TransferPtoPNewPayeePresenter(
        scope.get<SchedulerProvider>(),
        scope.get<TransferCreationUseCase>(),
        scope.get<TagManager>()
    )
}
