/*
 * Creates the callback used for offline access authentication, resolving its three constructor
 * arguments from the Koin scope that requests it.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.domain.callback.OfflineAccessAuthenticationCallback
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for the offline access authentication callback.
 */
internal object OfflineAccessAuthenticationCallbackDefinition : Function2<Scope, ParametersHolder, OfflineAccessAuthenticationCallback> {
    /**
     * The arguments are resolved positionally by type, in the order the callback's constructor
     * declares them.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OfflineAccessAuthenticationCallback =
        OfflineAccessAuthenticationCallback(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
