package fr.lantabex.pulsar.login.configuration

import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomApi
import fr.lantabex.pulsar.login.domain.repository.WaitingRoomRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for WaitingRoomRepository; injection parameters are unused. WaitingRoomApi is
 * passed as apiFacade, and each dependency must be resolvable from the scope.
 */
internal object WaitingRoomRepositoryFactory : (Scope, ParametersHolder) -> WaitingRoomRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WaitingRoomRepository {
        return WaitingRoomRepository(
            apiFacade = scope.get<WaitingRoomApi>(),
            terminalIdProvider = scope.get<TerminalIdProvider>(),
            config = scope.get<PulsarConfiguration>(),
        )
    }
}
