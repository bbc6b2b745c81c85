/*
 * Publishes an SslErrorProceedHandler supplied at construction through the root scope, with SINGLE
 * mode.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.ssl.SslErrorProceedHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class SslErrorProceedHandlerProvider(
    private val sslErrorProceedHandler: SslErrorProceedHandler
) : RootScopeProvider<SslErrorProceedHandler>(SINGLE) {
    /**
     * Hands back the constructor-supplied handler itself rather than building a new one.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> SslErrorProceedHandler = {
        sslErrorProceedHandler
    }
}
