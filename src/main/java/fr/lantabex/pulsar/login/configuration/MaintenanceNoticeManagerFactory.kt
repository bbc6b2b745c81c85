/*
 * Builds a MaintenanceNoticeManager for Koin from the Pulsar configuration and the login user
 * manager, ignoring injection parameters.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.login.MaintenanceNoticeManager
import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MaintenanceNoticeManagerFactory : (Scope, ParametersHolder) -> MaintenanceNoticeManager {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MaintenanceNoticeManager {
        // Both lookups are unqualified and throw if no definition is reachable from this scope.
        return MaintenanceNoticeManager(
            configuration = scope.get<PulsarConfiguration>(),
            loginUserManager = scope.get<LoginUserManager>(),
        )
    }
}
