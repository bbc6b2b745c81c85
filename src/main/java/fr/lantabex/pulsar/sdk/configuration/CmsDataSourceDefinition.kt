/*
 * Builds the RIA data source labelled "CMS", aimed at the CMS server URL and using the header
 * builder registered as notConnectedHeaderBuilder.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.ria.RIADataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CmsDataSourceDefinition : (Scope, ParametersHolder) -> RIADataSource {

    /**
     * The host is a lambda, so a change in the configuration is seen the next time it is called.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RIADataSource(
            httpClient = scope.get(qualifier = okhttpClientDefault),
            objectMapper = scope.get(),
            headerBuilder = scope.get(qualifier = notConnectedHeaderBuilder),
            api = "CMS",
            host = { scope.get<PulsarConfiguration>().environment.bpceConfig.urlCmsServer }
        )

}
