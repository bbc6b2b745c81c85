/*
 * Presenter for the validation screen, built from the same four dependencies as the standard one.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountschoice.validation

import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseCoachNotificationsAccountChoicePresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * Adds no members and does not override onSaveClicked, so all its behaviour comes from the base
 * presenter. The scheduler, tag manager and both use cases are passed straight through.
 */
class CoachNotificationsAccountsChoiceValidationPresenter(
    scheduler: SchedulerProvider,
    tagManager: TagManager,
    notificationsAccountsChoiceUseCase: CoachNotificationsAccountsChoiceUseCase,
    notificationsUseCase: CoachNotificationsUseCase
) : BaseCoachNotificationsAccountChoicePresenter(
    scheduler, tagManager, notificationsAccountsChoiceUseCase, notificationsUseCase
)
