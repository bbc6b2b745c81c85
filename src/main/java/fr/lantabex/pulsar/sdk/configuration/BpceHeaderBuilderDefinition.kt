package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.sdk.datasource.BpceHeaderBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BpceHeaderBuilderDefinition : (Scope, ParametersHolder) -> HeaderBuilder {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): HeaderBuilder =
        BpceHeaderBuilder(
            terminalIdProvider = scope.get(),
            inband = scope.get(),
            pulsarActivityProvider = scope.get(),
            uniqueIdProvider = scope.get(),
            applicationName = scope.get(qualifier = applicationName),
            ecrIdProvider = scope.get()
        )
}
