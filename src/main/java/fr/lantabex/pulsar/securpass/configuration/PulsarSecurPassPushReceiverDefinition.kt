/*
 * Koin definition that wires the SecurPass push receiver with a notification creator, an outband
 * controller, a lifecycle provider and the Android Application.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.data.notification.PulsarSecurPassPushReceiver
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [PulsarSecurPassPushReceiver]
 */
internal class PulsarSecurPassPushReceiverDefinition :
    Function2<Scope, ParametersHolder, PulsarSecurPassPushReceiver> {

    companion object {
        val instance = PulsarSecurPassPushReceiverDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PulsarSecurPassPushReceiver {
        // The application comes from androidApplication(), which throws if Koin was started
        // without an Android context; the other three arguments are looked up by type.
        return PulsarSecurPassPushReceiver(
            securPassNotificationCreator = scope.get(),
            outbandController = scope.get(),
            application = scope.androidApplication(),
            lifecycleProvider = scope.get()
        )
    }
}
