/*
 * Registers WebViewFactory in the root scope with FACTORY mode, wiring its dependencies from Koin.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.webview.WebViewFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebViewFactoryProvider : RootScopeProvider<WebViewFactory>(
    FACTORY
) {

    /**
     * Seven arguments are resolved by the types inferred from the constructor; each must have a
     * definition in the scope.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> WebViewFactory = {

        WebViewFactory(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

}
