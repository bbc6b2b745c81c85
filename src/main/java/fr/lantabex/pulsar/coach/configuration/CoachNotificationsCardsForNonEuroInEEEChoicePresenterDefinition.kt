package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.repository.CoachCardNotificationRepository
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsChoiceUseCase
import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.CoachNotificationsCardsForNonEuroInEEEChoiceContract
import fr.lantabex.pulsar.coach.ui.notifications.cardsfornoneuroineeechoice.CoachNotificationsCardsForNonEuroInEEEChoicePresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory definition building a CoachNotificationsCardsForNonEuroInEEEChoicePresenter from the scope's dependencies. */
internal val coachNotificationsCardsForNonEuroInEEEChoicePresenter: Scope.(ParametersHolder) -> CoachNotificationsCardsForNonEuroInEEEChoiceContract.Presenter = {
    CoachNotificationsCardsForNonEuroInEEEChoicePresenter(
        get<SchedulerProvider>(),
        get<TagManager>(),
        get<CoachNotificationsCardsChoiceUseCase>(),
        get<CoachCardNotificationRepository>()
    )
}
