/*
 * Lets Koin construct the main transfer screen presenter. Each call gathers seven collaborators
 * from the scope and passes them to the constructor, covering scheduling, configuration, Paylib
 * and Wero enrollment, display features, analytics and life insurance data.
 */
package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.dao.UserDisplayFeaturesDao
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.transfer.domain.repository.LifeInsuranceRepository
import fr.lantabex.pulsar.transfer.domain.usecase.PaylibEnrollmentInitManager
import fr.lantabex.pulsar.transfer.domain.usecase.WeroEnrollmentUseCase
import fr.lantabex.pulsar.transfer.ui.main.TransferMainContract
import fr.lantabex.pulsar.transfer.ui.main.TransferMainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its function type matches a Koin definition with a Scope receiver, so this object can be passed
 * wherever such a lambda is expected.
 */
internal object TransferMainPresenterDefinition : (Scope, ParametersHolder) -> TransferMainContract.Presenter {

    /**
     * Needs all seven bindings in the scope, and the arguments must stay in the constructor's
     * order. A new presenter results from each invocation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        TransferMainPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<PaylibEnrollmentInitManager>(),
            scope.get<UserDisplayFeaturesDao>(),
            scope.get<TagManager>(),
            scope.get<LifeInsuranceRepository>(),
            scope.get<WeroEnrollmentUseCase>()
        )
}
