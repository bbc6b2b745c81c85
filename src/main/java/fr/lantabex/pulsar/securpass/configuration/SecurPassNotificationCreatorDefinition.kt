/*
 * Koin definition that builds SecurPassNotificationCreator from the Android Application and a
 * permission checker.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.securpass.data.notification.SecurPassNotificationCreator
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition of [SecurPassNotificationCreator]
 */
internal class SecurPassNotificationCreatorDefinition :
    Function2<Scope, ParametersHolder, SecurPassNotificationCreator> {

    companion object {
        val instance = SecurPassNotificationCreatorDefinition()
    }

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SecurPassNotificationCreator {
        // androidApplication() returns the Application registered when Koin was started and throws
        // if none was given; the permission checker is resolved by type.
        return SecurPassNotificationCreator(
            application = scope.androidApplication(),
            permissionChecker = scope.get()
        )
    }
}
