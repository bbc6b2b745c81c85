package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.repository.CoachCardNotificationRepository
import fr.lantabex.pulsar.coach.domain.usecase.CoachUserUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.detail.CoachNotificationsDetailContract
import fr.lantabex.pulsar.coach.ui.notifications.detail.CoachNotificationsDetailPresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.notification.NotificationController
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory definition building a CoachNotificationsDetailPresenter from the scope's dependencies. */
internal val coachNotificationsDetailPresenter: Scope.(ParametersHolder) -> CoachNotificationsDetailContract.Presenter = {
    CoachNotificationsDetailPresenter(
        get<SchedulerProvider>(),
        get<PulsarConfiguration>(),
        get<CoachNotificationsUseCase>(),
        get<CoachCardNotificationRepository>(),
        get<CoachUserUseCase>(),
        get<TagManager>(),
        get<ObjectMapperWrapper>(),
        get<NotificationController>(),
        it.get<Int>()
    )
}
