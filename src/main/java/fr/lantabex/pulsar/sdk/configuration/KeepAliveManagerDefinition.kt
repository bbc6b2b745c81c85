package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveCaller
import fr.lantabex.pulsar.sdk.datasource.keepalive.KeepAliveManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KeepAliveManagerDefinition : (Scope, ParametersHolder) -> KeepAliveManager {

    /**
     * All three arguments resolve by type from the calling scope, in constructor order. The caller
     * is looked up at each refresh: the brand's caller reaches SessionManager, which gets this manager.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = KeepAliveManager(
        scope.get(),
        scope.get(),
        object : KeepAliveCaller { override fun refresh() = scope.get<KeepAliveCaller>().refresh() }
    )
}
