/*
 * Koin definition function that creates a new EventDispatcher on each call, with no dependencies
 * taken from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.dispatcher.EventDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventDispatcherFactory : (Scope, ParametersHolder) -> EventDispatcher {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EventDispatcher {
        return EventDispatcher()
    }

}
