/*
 * Koin definition function that creates a new LogoutAlertBuilder on each call, without using the
 * scope or parameters.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.controller.navigation.LogoutAlertBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LogoutAlertBuilderFactory : (Scope, ParametersHolder) -> LogoutAlertBuilder {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LogoutAlertBuilder {
        return LogoutAlertBuilder()
    }

}
