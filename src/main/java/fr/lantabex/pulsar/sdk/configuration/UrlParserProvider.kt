/*
 * Registers UrlParser in the root scope with FACTORY mode, built without dependencies.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.utils.url.UrlParser
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UrlParserProvider : RootScopeProvider<UrlParser>(
    FACTORY
) {
    /**
     * Constructs a new UrlParser on every call.
     */
    override val definition: Scope.(parametersHolder: ParametersHolder) -> UrlParser = {
        UrlParser()
    }

}
