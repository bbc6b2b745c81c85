/*
 * Builds the presenter for the protected-users webview onboarding screen. It pulls each of its
 * eleven collaborators from the Koin scope and adds a clock function for the current time.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.onboarding.DpwForProtectedUsersWebviewContract
import fr.lantabex.pulsar.login.ui.onboarding.DpwForProtectedUsersWebviewPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.time.OffsetDateTime

internal object DpwForProtectedUsersWebviewPresenterFactory :
    (Scope, ParametersHolder) -> DpwForProtectedUsersWebviewContract.Presenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DpwForProtectedUsersWebviewContract.Presenter {
        // The presenter receives the time as a function rather than a value, so each call of the
        // lambda reads the current offset time at that moment.
        return DpwForProtectedUsersWebviewPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            { OffsetDateTime.now() }
        )
    }
}
