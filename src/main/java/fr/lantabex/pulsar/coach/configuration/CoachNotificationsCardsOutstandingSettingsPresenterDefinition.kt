package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsOutstandingSettingsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.outstandingsettings.CoachNotificationsCardsOutstandingSettingsContract
import fr.lantabex.pulsar.coach.ui.notifications.outstandingsettings.CoachNotificationsCardsOutstandingSettingsPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory definition building a CoachNotificationsCardsOutstandingSettingsPresenter from the scope's dependencies. */
internal val coachNotificationsCardsOutstandingSettingsPresenter: Scope.(ParametersHolder) -> CoachNotificationsCardsOutstandingSettingsContract.Presenter = {
    CoachNotificationsCardsOutstandingSettingsPresenter(
        get<SchedulerProvider>(),
        get<TagManager>(),
        get<CoachNotificationsUseCase>(),
        get<CoachNotificationsCardsOutstandingSettingsUseCase>()
    )
}
