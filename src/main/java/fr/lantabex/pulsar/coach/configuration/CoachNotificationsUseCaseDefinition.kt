/*
 * Creates a CoachNotificationsUseCase for Koin from two dependencies resolved in the scope,
 * ignoring injection parameters.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachNotificationsUseCaseDefinition : (Scope, ParametersHolder) -> CoachNotificationsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoachNotificationsUseCase {
        // Type inference from the constructor decides what each get() resolves.
        return CoachNotificationsUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
