/*
 * Koin factory for LoginPispWebViewClient, mixing two sources: the callback comes from call-time
 * parameters, the SSL handler and URL parser from the scope.
 */
package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.login.ui.tpp.pisp.webviewpisp.LoginPispWebViewClient

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginPispWebViewClientDefinition : Function2<Scope, ParametersHolder, LoginPispWebViewClient> {
    /**
     * Callers must pass the callback when requesting this client, or parameters.get() fails.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginPispWebViewClient = LoginPispWebViewClient(
        callback = parameters.get(),
        sslErrorProceedHandler = scope.get(),
        urlParser = scope.get()
    )
}
