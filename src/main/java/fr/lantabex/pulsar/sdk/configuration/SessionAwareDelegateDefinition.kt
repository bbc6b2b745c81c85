/*
 * Acts as a Koin definition function that builds a SessionAwareDelegate from the keep-alive
 * manager, scheduler provider and timeout listener found in the scope. The parameters are ignored,
 * each call constructs a new delegate, and Koin fails the lookup if any of the three is missing.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import fr.lantabex.pulsar.sdk.datasource.keepalive.OnSessionTimeOutListener
import fr.lantabex.pulsar.sdk.datasource.keepalive.SessionAwareDelegate
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionAwareDelegateDefinition : (Scope, ParametersHolder) -> SessionAwareDelegate {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SessionAwareDelegate {
        return SessionAwareDelegate(
            keepAliveManager = scope.get<KeepAliveManager>(),
            scheduler = scope.get<SchedulerProvider>(),
            timeOutListener = scope.get<OnSessionTimeOutListener>()
        )
    }
}
