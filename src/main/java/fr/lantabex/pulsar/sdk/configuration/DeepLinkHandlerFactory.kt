/*
 * Koin definition function that assembles a DeepLinkHandler from the scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeepLinkHandlerFactory : (Scope, ParametersHolder) -> DeepLinkHandler {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DeepLinkHandler {
        // The DAO, URL parser and config are each resolved by parameter type, so all three must be
        // registered.
        return DeepLinkHandler(
            dao = scope.get(),
            urlParser = scope.get(),
            config = scope.get()
        )
    }

}
