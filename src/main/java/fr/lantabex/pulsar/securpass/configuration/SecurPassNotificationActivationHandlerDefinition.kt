/*
 * Koin definition that exposes SecurPassNotificationActivationHandler under the SDK's
 * NotificationActivationHandler type, built from the Pulsar configuration and a notification
 * controller.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.domain.securpass.notification.NotificationActivationHandler
import fr.lantabex.pulsar.securpass.domain.notification.SecurPassNotificationActivationHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [SecurPassNotificationActivationHandler]
 */
internal class SecurPassNotificationActivationHandlerDefinition :
    Function2<Scope, ParametersHolder, NotificationActivationHandler> {

    companion object {
        val instance = SecurPassNotificationActivationHandlerDefinition()
    }

    /**
     * The result is declared as the SDK type so this function can serve as a definition for
     * NotificationActivationHandler; both constructor arguments come from the scope by type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NotificationActivationHandler {
        return SecurPassNotificationActivationHandler(
            pulsarConfiguration = scope.get(),
            notificationController = scope.get()
        )
    }
}
