/*
 * Koin definition that builds the PtoP condition presenter, typed as its contract interface, from
 * the calling scope's SchedulerProvider alone; parameters supplied at resolution are not read.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.ui.ptopcondition.TransferPtoPConditionContract
import fr.lantabex.pulsar.transfer.ui.ptopcondition.TransferPtoPConditionPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferPtoPConditionPresenterDefinition : Function2<Scope, ParametersHolder, TransferPtoPConditionContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferPtoPConditionContract.Presenter =
        TransferPtoPConditionPresenter(scope.get<SchedulerProvider>())
}
