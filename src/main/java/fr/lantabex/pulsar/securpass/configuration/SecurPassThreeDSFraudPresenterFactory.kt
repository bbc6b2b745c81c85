/*
 * Builds a new 3DS fraud presenter from scoped services alone: the scheduler, the logged-user
 * controller and the tag manager.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassThreeDSFraudContract
import fr.lantabex.pulsar.securpass.ui.fraud.SecurPassThreeDSFraudPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SecurPassThreeDSFraudPresenterFactory :
    (Scope, ParametersHolder) -> SecurPassThreeDSFraudContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): SecurPassThreeDSFraudContract.Presenter {

        // No injection parameter is read, unlike SecurPassFraudPresenterFactory, so this presenter
        // is built the same way whatever the caller passes.
        return SecurPassThreeDSFraudPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<SecurPassLoggedUserController>(),
            viewModel.get<TagManager>()
        )
    }
}
