/*
 * Builds the header builder for authenticated BAPI calls by pairing the authenticated token
 * provider with the builder registered as bpceHeaderBuilder, both taken from the Koin scope.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.sdk.datasource.AuthenticatedHeaderBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthenticatedHeaderBuilderDefinition : (Scope, ParametersHolder) -> HeaderBuilder {

    /**
     * Both dependencies are resolved once, when this definition runs, not on each request.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HeaderBuilder =
        AuthenticatedHeaderBuilder(
            tokenProvider = scope.get(qualifier = authenticatedBapiTokenProvider),
            headerBuilder = scope.get(qualifier = bpceHeaderBuilder)
        )

}
