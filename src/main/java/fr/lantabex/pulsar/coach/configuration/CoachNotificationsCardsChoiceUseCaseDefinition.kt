/*
 * Builds a CoachNotificationsCardsChoiceUseCase for Koin from two dependencies resolved in the
 * scope; injection parameters are not read.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsChoiceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachNotificationsCardsChoiceUseCaseDefinition : (Scope, ParametersHolder) -> CoachNotificationsCardsChoiceUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoachNotificationsCardsChoiceUseCase {
        // The dependencies are resolved on every invoke, so their own registrations decide whether
        // each one is shared or newly made.
        return CoachNotificationsCardsChoiceUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
