/*
 * Wraps a given timeout listener as a Koin definition that returns that same instance on every
 * call, ignoring the scope and parameters.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.keepalive.OnSessionTimeOutListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TimeOutListenerDefinition(
    private val timeOutListener: OnSessionTimeOutListener
) : (Scope, ParametersHolder) -> OnSessionTimeOutListener {

    override fun invoke(scope: Scope, parameters: ParametersHolder): OnSessionTimeOutListener {
        return timeOutListener
    }

}
