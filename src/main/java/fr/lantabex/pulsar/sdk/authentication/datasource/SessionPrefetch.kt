/*
 * Bundles a session manager, a SecurPass repository and a scheduler provider, and declares no
 * members of its own.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource

import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class SessionPrefetch(
    private val sessionManager: SessionManager,
    private val securPassRepository: SecurPassRepository,
    private val scheduler: SchedulerProvider
)
