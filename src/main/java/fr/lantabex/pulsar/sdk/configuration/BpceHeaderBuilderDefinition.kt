package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.comm.HeaderBuilder
import fr.lantabex.pulsar.sdk.authentication.securpass.header.SecurPassHeaderProvider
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
            // Looked up at each request: the SecurPass state behind it is read through the data
            // source that this builder serves.
            inband = object : SecurPassHeaderProvider {
                override fun fetchHeaders() = scope.get<SecurPassHeaderProvider>().fetchHeaders()
            },
            pulsarActivityProvider = scope.get(),
            uniqueIdProvider = scope.get(),
            applicationName = scope.get(qualifier = applicationName),
            ecrIdProvider = scope.get()
        )
}
