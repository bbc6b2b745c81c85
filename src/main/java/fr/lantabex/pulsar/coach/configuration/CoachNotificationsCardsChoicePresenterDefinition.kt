package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.CoachNotificationsCardsChoiceContract
import fr.lantabex.pulsar.coach.ui.notifications.cardschoice.CoachNotificationsCardsChoicePresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory definition building a CoachNotificationsCardsChoicePresenter from the scope's dependencies. */
internal val coachNotificationsCardsChoicePresenter: Scope.(ParametersHolder) -> CoachNotificationsCardsChoiceContract.Presenter = {
    CoachNotificationsCardsChoicePresenter(
        get<SchedulerProvider>(),
        get<TagManager>(),
        get<CoachNotificationsCardsChoiceUseCase>(),
        get<CoachNotificationsUseCase>()
    )
}
