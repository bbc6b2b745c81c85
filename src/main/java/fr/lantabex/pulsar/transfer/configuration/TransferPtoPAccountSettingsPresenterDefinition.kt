/*
 * Koin definition that builds the PtoP account settings presenter, returned as its contract
 * interface, from the scheduler provider, enrollment use case and tag manager of the calling
 * scope.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.ptopaccountsettings.TransferPtoPAccountSettingsContract
import fr.lantabex.pulsar.transfer.ui.ptopaccountsettings.TransferPtoPAccountSettingsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransferPtoPAccountSettingsPresenterDefinition : Function2<Scope, ParametersHolder, TransferPtoPAccountSettingsContract.Presenter> {
    /**
     * Positional arguments must stay in the presenter constructor's order; a missing definition
     * for any of them makes resolution throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransferPtoPAccountSettingsContract.Presenter = TransferPtoPAccountSettingsPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<PaylibEnrollmentUseCase>(),
        scope.get<TagManager>()
    )
}
