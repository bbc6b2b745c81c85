/*
 * Wires NotificationCenterUseCase to a repository that Koin resolves from the type of the
 * repository constructor parameter.
 */
package fr.lantabex.pulsar.sdk.configuration

import fr.lantabex.pulsar.sdk.domain.digitalcommunication.NotificationCenterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * NotificationCenterUseCase Definition
 */
internal object NotificationCenterUseCaseDefinition : (Scope, ParametersHolder) -> NotificationCenterUseCase {
    /**
     * No qualifier is passed to get(), so the unqualified definition of that repository type is
     * the one used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationCenterUseCase =
        NotificationCenterUseCase(
            repository = scope.get()
        )
}
