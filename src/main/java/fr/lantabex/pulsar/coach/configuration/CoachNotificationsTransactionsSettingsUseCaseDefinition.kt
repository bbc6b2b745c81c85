package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsTransactionsSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definition building the CoachNotificationsTransactionsSettingsUseCase. */
internal val coachNotificationsTransactionsSettingsUseCase: Scope.(ParametersHolder) -> CoachNotificationsTransactionsSettingsUseCase = {
    CoachNotificationsTransactionsSettingsUseCase()
}
