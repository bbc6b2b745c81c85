/*
 * Assembles a SessionPrefetch from three objects resolved in the same Koin scope: the
 * SessionManager, the SecurPassRepository and the SchedulerProvider, passed by name.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionPrefetch
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionPrefetchFactory : (Scope, ParametersHolder) -> SessionPrefetch {
    /**
     * All three must already be defined in Koin; a missing one makes this call fail before
     * SessionPrefetch is constructed.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SessionPrefetch =
        SessionPrefetch(
            sessionManager = scope.get<SessionManager>(),
            securPassRepository = scope.get<SecurPassRepository>(),
            scheduler = scope.get<SchedulerProvider>()
        )
}
