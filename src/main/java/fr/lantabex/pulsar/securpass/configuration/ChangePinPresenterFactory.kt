/*
 * Builds a new PIN-change presenter on each call, taking its scheduler and PIN-change use case
 * from the given Koin scope. It has the same function shape as the other factories in this
 * package.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.usecase.pin.SecurPassChangePinUseCase
import fr.lantabex.pulsar.securpass.ui.changepin.ChangePinContract
import fr.lantabex.pulsar.securpass.ui.changepin.ChangePinPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChangePinPresenterFactory : (Scope, ParametersHolder) -> ChangePinContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): ChangePinContract.Presenter {
        // The scheduler comes first and the use case second, matching the constructor's parameter
        // order.
        return ChangePinPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<SecurPassChangePinUseCase>()
        )
    }
}
