/*
 * Builds the BAPI data source for anonymous calls from the Koin scope. It shares the default
 * OkHttp client and object mapper with the other BAPI sources, but uses the anonymous resource
 * server and header builder.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnonymousBapiDataSourceDefinition : (Scope, ParametersHolder) -> BAPIDataSource {

    /**
     * Server URL and context root are lambdas, so the configuration is read from the scope each
     * time they are called.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BAPIDataSource(
            urlResourceServer = { scope.get<PulsarConfiguration>().environment.bpceConfig.urlAnonymousResourceServer },
            contextRoot = { scope.get<PulsarConfiguration>().environment.bpceConfig.contextRoot },
            httpClient = scope.get(qualifier = okhttpClientDefault),
            objectMapper = scope.get(),
            headerBuilder = scope.get(qualifier = anonymousBapiHeaderBuilder)
        )
}
