/*
 * Builds a new fraud presenter that mixes two scoped services with a Boolean taken from the
 * injection parameters rather than from the scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassFraudContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassFraudPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassFraudPresenterFactory :
    (Scope, ParametersHolder) -> SecurPassFraudContract.Presenter {

    /**
     * it.get looks the Boolean up by type among the parameters, not by position, and fails if no
     * Boolean was passed.
     */
    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): SecurPassFraudContract.Presenter {

        // The Boolean is the screen's parameter (parametersOf the 3DS extra).
        return SecurPassFraudPresenter(
            viewModel.get<SchedulerProvider>(),
            it.get<Boolean>(),
            viewModel.get<TagManager>()
        )
    }
}
