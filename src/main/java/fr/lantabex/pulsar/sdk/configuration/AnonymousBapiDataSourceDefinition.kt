package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnonymousBapiDataSourceDefinition : (Scope, ParametersHolder) -> BAPIDataSource {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BAPIDataSource(
            contextRoot = { scope.get<PulsarConfiguration>().environment.contextRoots.anonymousBapi },
            secondaryContextRoot = { scope.get<PulsarConfiguration>().environment.contextRoots.secondaryBapi },
            client = scope.get(qualifier = okhttpClientDefault),
            mapper = scope.get(),
            headerProvider = scope.get(qualifier = anonymousBapiHeaderBuilder)
        )
}
