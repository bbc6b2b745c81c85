package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountAmountSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definition building the CoachNotificationsAccountAmountSettingsUseCase. */
internal val coachNotificationsAccountAmountSettingsUseCase: Scope.(ParametersHolder) -> CoachNotificationsAccountAmountSettingsUseCase = {
    CoachNotificationsAccountAmountSettingsUseCase()
}
