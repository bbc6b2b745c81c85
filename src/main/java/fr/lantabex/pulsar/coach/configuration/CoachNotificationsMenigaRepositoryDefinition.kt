package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.repository.CoachNotificationsMenigaRepository
import fr.lantabex.pulsar.comm.meniga.services.UserEventsApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definition building the CoachNotificationsMenigaRepository. */
internal val coachNotificationsMenigaRepository: Scope.(ParametersHolder) -> CoachNotificationsMenigaRepository = {
    CoachNotificationsMenigaRepository(get<UserEventsApi>())
}
