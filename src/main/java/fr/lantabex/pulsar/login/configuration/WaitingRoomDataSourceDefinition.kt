package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomDataSource
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.notConnectedHeaderBuilder
import fr.lantabex.pulsar.sdk.configuration.okhttpClientDefault

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WaitingRoomDataSourceDefinition :
    Function2<Scope, ParametersHolder, WaitingRoomDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = WaitingRoomDataSource(
        {
            // A lambda, so the server URL is read from the configuration on each call rather than
            // once at construction.
            scope.get<PulsarConfiguration>().environment.externalConfig.waitingRoomConfig.serverUrl
        },
        scope.get(qualifier = okhttpClientDefault),
        scope.get(),
        scope.get(qualifier = notConnectedHeaderBuilder)
    )
}
