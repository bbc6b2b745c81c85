/*
 * Koin definition function that assembles a LogoutManager from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutManagerFactory : (Scope, ParametersHolder) -> LogoutManager {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogoutManager {
        // The schedulers, session manager, alert builder and configuration are resolved by type,
        // and the alert builder comes from LogoutAlertBuilderFactory's definition.
        return LogoutManager(
            schedulers = scope.get(),
            sessionManager = scope.get(),
            logoutAlertBuilder = scope.get(),
            configuration = scope.get()
        )
    }

}
