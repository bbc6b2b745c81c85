package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KeepAliveManagerDefinition : (Scope, ParametersHolder) -> KeepAliveManager {

    /**
     * All three arguments resolve by type from the calling scope, in constructor order.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = KeepAliveManager(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
