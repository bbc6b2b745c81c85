package fr.lantabex.pulsar.coach.configuration

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseAccountChoiceContract
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.standard.CoachNotificationsAccountsChoicePresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Factory definition building a CoachNotificationsAccountsChoicePresenter from the scope's dependencies. */
internal val coachNotificationsAccountsChoicePresenter: Scope.(ParametersHolder) -> BaseAccountChoiceContract.Presenter = {
    CoachNotificationsAccountsChoicePresenter(
        get<SchedulerProvider>(),
        get<TagManager>(),
        get<CoachNotificationsAccountsChoiceUseCase>(),
        get<CoachNotificationsUseCase>()
    )
}
