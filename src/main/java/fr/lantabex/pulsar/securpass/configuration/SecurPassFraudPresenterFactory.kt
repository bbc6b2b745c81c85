package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassFraudContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassFraudPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassFraudPresenterFactory :
    (Scope, ParametersHolder) -> SecurPassFraudContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): SecurPassFraudContract.Presenter {

        // The Boolean is resolved from the scope, not from the parameters holder. A Boolean
        // definition must be reachable from this scope or get throws.
        return SecurPassFraudPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<Boolean>(),
            viewModel.get<TagManager>()
        )
    }
}
