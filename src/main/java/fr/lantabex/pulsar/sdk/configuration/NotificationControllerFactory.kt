/*
 * Builds a NotificationController from the Context resolved by type from the Koin scope; the
 * lookup fails if no Context definition is registered.
 */
package fr.lantabex.pulsar.sdk.configuration

import android.content.Context
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationControllerFactory : (Scope, ParametersHolder) -> NotificationController {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationController =
        NotificationController(context = scope.get<Context>())
}
