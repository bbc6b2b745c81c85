/*
 * Provides the email login presenter to Koin, wiring it with the scheduler provider and the login
 * use case resolved from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.login.email.LoginEmailContract
import fr.lantabex.pulsar.login.ui.login.email.LoginEmailPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginEmailPresenterDefinition : (Scope, ParametersHolder) -> LoginEmailContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginEmailContract.Presenter {
        // If either type is missing from the scope, Koin throws before the presenter is
        // constructed.
        return LoginEmailPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<LoginUseCase>()
        )
    }
}
