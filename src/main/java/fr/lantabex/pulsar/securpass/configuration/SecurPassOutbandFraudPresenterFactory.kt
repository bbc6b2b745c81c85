/*
 * Builds a new out-of-band fraud presenter. Unlike the other fraud factories, it also supplies the
 * Pulsar configuration alongside the logged-user controller.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassOutbandFraudContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassOutbandFraudPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassOutbandFraudPresenterFactory :
    (Scope, ParametersHolder) -> SecurPassOutbandFraudContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): SecurPassOutbandFraudContract.Presenter {

        // All four arguments are resolved from the scope. Their order must follow the constructor,
        // and each lookup fails if that type has no definition.
        return SecurPassOutbandFraudPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<SecurPassLoggedUserController>(),
            viewModel.get<PulsarConfiguration>(),
            viewModel.get<TagManager>()
        )
    }
}
