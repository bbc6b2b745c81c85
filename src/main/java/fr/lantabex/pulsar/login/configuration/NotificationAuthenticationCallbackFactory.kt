/*
 * Builds the domain-layer notification authentication callback by resolving its five constructor
 * dependencies from the Koin scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.callback.NotificationAuthenticationCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationAuthenticationCallbackFactory : (Scope, ParametersHolder) -> NotificationAuthenticationCallback {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationAuthenticationCallback {
        // Unlike the presenter factories, this returns the concrete callback class rather than a
        // contract interface, so callers depend on that class directly.
        return NotificationAuthenticationCallback(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
