/*
 * Koin definition function that creates a new AirshipProvider on each call and uses neither the
 * scope nor the parameters.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.notification.AirshipProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AirshipProviderFactory : (Scope, ParametersHolder) -> AirshipProvider {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AirshipProvider {
        return AirshipProvider()
    }

}
