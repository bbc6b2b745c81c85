/*
 * Adapts a ready-made NavigationContract into a scope definition.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class NavigationContractDefinition(
    private val navigationContract: NavigationContract
) : (Scope, ParametersHolder) -> NavigationContract {

    /**
     * Every resolution gets this one captured instance; neither scope nor params is consulted.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = navigationContract
}
