/*
 * Produces a CoachNotificationsAccountsChoiceUseCase for Koin from three dependencies resolved in
 * the given scope; the parameters holder is not used.
 */
package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountsChoiceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CoachNotificationsAccountsChoiceUseCaseDefinition : (Scope, ParametersHolder) -> CoachNotificationsAccountsChoiceUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CoachNotificationsAccountsChoiceUseCase {
        // Each get() asks the scope for the declared type of the parameter it fills.
        return CoachNotificationsAccountsChoiceUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
