/*
 * Koin definition returning the concrete payee contact list presenter, built from the calling
 * scope's scheduler provider, EditTextUtils and transfer creation use case; parameters are
 * ignored.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.TransferCreationUseCase
import fr.lantabex.pulsar.transfer.ui.ptoppayeecontactlist.TransferPtoPPayeeContactListPresenter
import fr.lantabex.pulsar.transfer.ui.utils.EditTextUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferPtoPPayeeContactListPresenterDefinition : Function2<Scope, ParametersHolder, TransferPtoPPayeeContactListPresenter> {
    /**
     * Positional arguments must match the constructor order; any missing definition makes get
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferPtoPPayeeContactListPresenter = TransferPtoPPayeeContactListPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<EditTextUtils>(),
        scope.get<TransferCreationUseCase>()
    )
}
