/*
 * Handles the save action on the standard account-choice screen. It tells the view that a save is
 * running, logs an analytics tag and submits the settings for the current notification. It then
 * reports success or failure back to the view.
 */
package fr.lantabex.pulsar.coach.ui.notifications.accountschoice.standard

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsAccountsChoiceUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.coach.ui.notifications.accountschoice.common.BaseCoachNotificationsAccountChoicePresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class CoachNotificationsAccountsChoicePresenter(
    scheduler: SchedulerProvider,
    private val analyticsTagManager: TagManager,
    private val accountsChoiceUseCase: CoachNotificationsAccountsChoiceUseCase,
    private val notificationsUseCase: CoachNotificationsUseCase
) :
    BaseCoachNotificationsAccountChoicePresenter(
        scheduler,
        analyticsTagManager,
        accountsChoiceUseCase,
        notificationsUseCase
    ) {

    override fun onSaveClicked() {
        view.showSavingMessage()
        analyticsTagManager.tag("comptes_application_Clickevent_alerte_choixdescomptesasuivre_enregistrer")
        // The notification id from the notifications use case is passed twice: once mapped to its
        // enum and once as its raw code.
        accountsChoiceUseCase.submitNotificationSettings(CoachNotificationIdEnum.from(
            notificationsUseCase.notificationId), notificationsUseCase.notificationId.code)
            .handleSubscription({
                view.showUpdateSuccess()
                updateViewState()
            }, {
                view.showUpdateError()
                // The view state is refreshed after an error as well as after success, so the
                // screen shows the result either way.
                updateViewState()
            })
    }
}
