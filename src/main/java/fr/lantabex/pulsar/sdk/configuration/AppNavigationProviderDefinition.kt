/*
 * Adapts a ready-made AppNavigationProvider into a scope definition.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.controller.navigation.AppNavigationProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AppNavigationProviderDefinition(
    private val provider: AppNavigationProvider
) : (Scope, ParametersHolder) -> AppNavigationProvider {

    /**
     * Each call returns the same captured instance; scope and params go unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = provider
}
