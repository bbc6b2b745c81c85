/*
 * Builds the SecurPass login presenter for Koin from the scheduler provider, the login use case
 * and the analytics tag manager, all resolved by type from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.login.LoginUseCase
import fr.lantabex.pulsar.login.ui.login.securpass.LoginSecurPassContract
import fr.lantabex.pulsar.login.ui.login.securpass.LoginSecurPassPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginSecurPassPresenterDefinition : (Scope, ParametersHolder) -> LoginSecurPassContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginSecurPassContract.Presenter {
        // Arguments are evaluated left to right, so the lookups happen in the listed order and a
        // missing definition stops the build at that lookup.
        return LoginSecurPassPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<LoginUseCase>(),
            scope.get<TagManager>()
        )
    }
}
