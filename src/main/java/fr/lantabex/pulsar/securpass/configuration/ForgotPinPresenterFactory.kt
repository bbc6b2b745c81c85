/*
 * Builds a new forgotten-PIN presenter, and it is the only factory here whose result depends on a
 * caller-supplied process context. The five services come from the Koin scope. The
 * ProcessContextType is read from the parameters the caller passes, such as parametersOf at
 * injection.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOutbandCache
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.securpass.domain.SecurPassRetrievePendingTransactionsUseCase
import fr.lantabex.pulsar.securpass.domain.connection.SecurPassLoggedUserController
import fr.lantabex.pulsar.securpass.ui.forgot.ForgotPinContract
import fr.lantabex.pulsar.securpass.ui.forgot.ForgotPinPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForgotPinPresenterFactory :
    (Scope, ParametersHolder) -> ForgotPinContract.Presenter {

    override fun invoke(
        viewModel: Scope,
        it: ParametersHolder
    ): ForgotPinContract.Presenter {
        // Destructuring takes the first parameter and casts it to ProcessContextType. Resolution
        // fails if the caller passed no parameters, or passed a value of another type first.
        val (type: ProcessContextType) = it

        // The context type goes last, after the five scoped services, because the constructor
        // takes its arguments in that order.
        return ForgotPinPresenter(
            viewModel.get<SchedulerProvider>(),
            viewModel.get<SecurPassRetrievePendingTransactionsUseCase>(),
            viewModel.get<TagManager>(),
            viewModel.get<SecurPassLoggedUserController>(),
            viewModel.get<SecurPassOutbandCache>(),
            type
        )
    }
}
