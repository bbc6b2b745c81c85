package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.repository.CoachCardNotificationRepository
import fr.lantabex.pulsar.comm.bapi.services.card.CardApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Single definition building the CoachCardNotificationRepository. */
internal val coachCardNotificationRepository: Scope.(ParametersHolder) -> CoachCardNotificationRepository = {
    CoachCardNotificationRepository(get<CardApi>())
}
