/*
 * Builds the RIA data source labelled "RIA", which matches the CMS one except that its host comes
 * from the web server URL in the configuration.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.ria.RIADataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RiaDataSourceDefinition : (Scope, ParametersHolder) -> RIADataSource {

    /**
     * Host resolution is held in a lambda, so the configuration is fetched from the scope on each
     * call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RIADataSource(
            httpClient = scope.get(qualifier = okhttpClientDefault),
            objectMapper = scope.get(),
            headerBuilder = scope.get(qualifier = notConnectedHeaderBuilder),
            api = "RIA",
            host = { scope.get<PulsarConfiguration>().environment.bpceConfig.urlWebServer }
        )

}
