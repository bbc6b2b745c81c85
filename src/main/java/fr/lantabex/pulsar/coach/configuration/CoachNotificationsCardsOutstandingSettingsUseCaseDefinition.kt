package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsOutstandingSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definition building the CoachNotificationsCardsOutstandingSettingsUseCase. */
internal val coachNotificationsCardsOutstandingSettingsUseCase: Scope.(ParametersHolder) -> CoachNotificationsCardsOutstandingSettingsUseCase = {
    CoachNotificationsCardsOutstandingSettingsUseCase()
}
