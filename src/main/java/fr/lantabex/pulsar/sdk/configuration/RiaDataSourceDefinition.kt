package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.ria.RIADataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RiaDataSourceDefinition : (Scope, ParametersHolder) -> RIADataSource {

    /**
     * Shares RIADataSource with the CMS definition; the log prefix and context root are what tell
     * the two apart.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RIADataSource(
            client = scope.get(qualifier = okhttpClientDefault),
            mapper = scope.get(),
            headerProvider = scope.get(qualifier = notConnectedHeaderBuilder),
            prefixLog = "RIA",
            contextRoot = { scope.get<PulsarConfiguration>().environment.contextRoots.ria }
        )

}
