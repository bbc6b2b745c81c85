/*
 * Koin definition that builds the PtoP configuration presenter, typed as its contract interface,
 * from four dependencies resolved in the calling scope; parameters are ignored.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentInitManager
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.PtoPConfigurationContract
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.PtoPConfigurationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PtoPConfigurationPresenterDefinition : Function2<Scope, ParametersHolder, PtoPConfigurationContract.Presenter> {
    /**
     * Arguments are positional and must follow the presenter constructor's order; any get throws
     * if its type has no Koin definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PtoPConfigurationContract.Presenter = PtoPConfigurationPresenter(
        scope.get<SchedulerProvider>(),
        scope.get<PaylibEnrollmentUseCase>(),
        scope.get<PaylibEnrollmentInitManager>(),
        scope.get<TagManager>(),
    )
}
