/*
 * Koin definition that builds the SDK's SecurPassNotificationActivationManager from the Pulsar
 * configuration, a handler and a context, each resolved from the scope.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.securpass.notification.SecurPassNotificationActivationManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [SecurPassNotificationActivationManager]
 */
internal class SecurPassNotificationActivationManagerDefinition :
    Function2<Scope, ParametersHolder, SecurPassNotificationActivationManager> {

    companion object {
        val instance = SecurPassNotificationActivationManagerDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SecurPassNotificationActivationManager {
        // Here the context is a plain typed lookup, unlike the creator and push receiver
        // definitions, which use androidApplication(), so a binding for the constructor's context
        // type must exist in the scope.
        return SecurPassNotificationActivationManager(
            pulsarConfiguration = scope.get(),
            handler = scope.get(),
            context = scope.get()
        )
    }
}
