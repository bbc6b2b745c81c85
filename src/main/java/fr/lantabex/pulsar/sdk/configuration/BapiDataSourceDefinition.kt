/*
 * Builds the BAPIDataSource for Koin by chaining header builders made from scope dependencies. A
 * BpceHeaderBuilder is built first, then wrapped by an AuthenticatedHeaderBuilder that takes the
 * token provider bound under the authenticatedBapiTokenProvider qualifier, and the outer builder
 * is the one handed to the data source.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.sdk.datasource.AuthenticatedHeaderBuilder
import fr.lantabex.pulsar.sdk.datasource.BpceHeaderBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition class for [BAPIDataSource]
 */
internal object BapiDataSourceDefinition : (Scope, ParametersHolder) -> BAPIDataSource {
    override fun invoke(scope: Scope, definitionParameters: ParametersHolder): BAPIDataSource {
        val bpceHeaderBuilder = BpceHeaderBuilder(
                terminalIdProvider = scope.get(),
                pulsarActivityProvider = scope.get(),
                uniqueIdProvider = scope.get(),
                applicationName = scope.get(qualifier = applicationName),
                ecrIdProvider = scope.get()
        )
        val authenticatedHeaderBuilder = AuthenticatedHeaderBuilder(
                tokenProvider = scope.get(qualifier = authenticatedBapiTokenProvider),
                headerBuilder = bpceHeaderBuilder
        )
        // The server URL and context root are passed as lambdas that look up PulsarConfiguration
        // each time they run, so they read the environment as it is when called, not when the data
        // source is built.
        return BAPIDataSource(
                urlResourceServer = { scope.get<PulsarConfiguration>().environment.bpceConfig.urlResourceServer },
                contextRoot = { scope.get<PulsarConfiguration>().environment.bpceConfig.contextRoot },
                httpClient = scope.get(qualifier = okhttpClientDefault),
                objectMapper = scope.get(),
                headerBuilder = authenticatedHeaderBuilder
        )
    }
}
