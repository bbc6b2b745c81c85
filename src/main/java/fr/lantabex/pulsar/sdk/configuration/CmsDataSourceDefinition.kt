package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.ria.RIADataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CmsDataSourceDefinition : (Scope, ParametersHolder) -> RIADataSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RIADataSource(
            client = scope.get(qualifier = okhttpClientDefault),
            mapper = scope.get(),
            headerProvider = scope.get(qualifier = notConnectedHeaderBuilder),
            prefixLog = "CMS",
            contextRoot = { scope.get<PulsarConfiguration>().environment.contextRoots.cms }
        )

}
