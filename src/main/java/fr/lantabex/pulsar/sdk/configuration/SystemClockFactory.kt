/*
 * Koin definition function that provides the system clock in the default time zone at the moment
 * of creation.
 */
package fr.lantabex.pulsar.sdk.configuration

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SystemClockFactory : (Scope, ParametersHolder) -> Clock {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Clock {
        return Clock.systemDefaultZone()
    }

}
