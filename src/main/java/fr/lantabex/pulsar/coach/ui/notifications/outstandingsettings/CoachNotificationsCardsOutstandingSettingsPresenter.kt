/*
 * Drives the settings screen for outstanding-card notifications. start loads every notification,
 * keeps the one whose code is CARD_OUTSTANDING, and shows its frequency and threshold amount.
 * Those two values are also copied into the settings use case, which then holds the editable
 * state. Each amount or frequency change goes through that use case and then refreshes the save
 * button. Saving builds an update from that state and sends it through the notifications use case.
 */
package fr.lantabex.pulsar.coach.ui.notifications.outstandingsettings

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationOutstandingFrequencyEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotifications
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsCardsOutstandingSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.findByCode
import fr.lantabex.pulsar.coach.domain.model.notifications.getPendingThresholdEventFrequency
import fr.lantabex.pulsar.coach.domain.model.notifications.getPendingThresholdEventThreshold
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsCardsOutstandingSettingsUseCase
import fr.lantabex.pulsar.coach.domain.usecase.notifications.CoachNotificationsUseCase
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CoachNotificationsCardsOutstandingSettingsPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val notificationsUseCase: CoachNotificationsUseCase,
    private val notificationsSettingsUseCase: CoachNotificationsCardsOutstandingSettingsUseCase
) : AbstractPresenter<CoachNotificationsCardsOutstandingSettingsContract.View>(scheduler),
    CoachNotificationsCardsOutstandingSettingsContract.Presenter {

    /**
     * Null until a load succeeds with a matching entry; updateSettingsView reads its settings
     * through a safe call.
     */
    private var notifications: CoachNotifications? = null

    override fun start() {
        loadNotifications()
        // Nothing has been edited yet, so saving starts off unavailable.
        view.enableSaveButton(isEnabled = false)
    }

    private fun loadNotifications() {
        view.showCardsLoader()
        // A response without a CARD_OUTSTANDING entry is handled like a failed load, because the
        // screen then has no settings to show.
        notificationsUseCase.notifications.handleSubscription(
            onSuccess = { response ->
                notifications = findByCode(
                    code = CoachNotificationIdEnum.CARD_OUTSTANDING.code,
                    notifications = response
                )
                if (notifications == null) {
                    view.hideLoaderWithError()
                } else {
                    view.hideCardsLoader()
                    updateSettingsView()
                }
            },
            onError = { view.hideLoaderWithError() }
        )
    }

    private fun trackSaveEvent() {
        // Reads the use case state at click time, so the tag carries the values about to be saved,
        // with the amount sent as text.
        tagManager.tag(
            "comptes_application_Clickevent_alerteencourscarte_configuration_enregistrer",
            *arrayOf(
                "criteres" to notificationsSettingsUseCase.settings.frequency.code,
                "montantNotification" to notificationsSettingsUseCase.settings.amount.toString()
            )
        )
    }

    private fun updateSettingsView() {
        // The same frequency and threshold feed both the view and the use case, so both start from
        // identical values.
        val frequency = notifications?.settings.getPendingThresholdEventFrequency()

        view.showFrequencies(
            frequencyList = CoachNotificationOutstandingFrequencyEnum.values().toList(),
            currentFrequency = frequency
        )

        val threshold = notifications?.settings.getPendingThresholdEventThreshold()

        view.showAmount(
            amount = threshold.toString()
        )

        // Seeding the use case here gives later updateThreshold and updateFrequency calls their
        // base state; this class sets it nowhere else.
        notificationsSettingsUseCase.settings = CoachNotificationsCardsOutstandingSettings(
            amount = threshold,
            frequency = frequency
        )
    }

    private fun updateSummaryView() {
        // displayAlertInformation is the negation of hasPendingThreshold, so the alert is
        // requested when the use case reports no pending threshold.
        view.enableSaveButton(
            isEnabled = notificationsSettingsUseCase.isModifiedAndValid(),
            displayAlertInformation = notificationsSettingsUseCase.hasPendingThreshold().not()
        )
    }

    // region --- Public

    override fun onAmountChanged(amount: String) {
        // toIntOrNull yields null for empty or non-numeric text, such as "" or "12a", and orZero
        // is applied to that result.
        val threshold = amount.toIntOrNull().orZero()

        notificationsSettingsUseCase.updateThreshold(threshold)
        updateSummaryView()
    }

    override fun onFrequencySelected(frequency: CoachNotificationOutstandingFrequencyEnum) {
        notificationsSettingsUseCase.updateFrequency(frequency)
        updateSummaryView()
    }

    override fun onSaveClicked() {
        // The button goes off before the request is sent; only the error callback turns it back
        // on, so after a success it stays disabled.
        view.enableSaveButton(isEnabled = false)
        trackSaveEvent()
        view.showUpdateLoader()

        // The ids come from notificationsUseCase.notificationId through toIdList, not from the
        // loaded notifications object.
        notificationsUseCase.saveNotifications(
            notificationsSettingsUseCase.buildNotificationUpdate(
                CoachNotificationIdEnum.toIdList(
                    code = notificationsUseCase.notificationId
                )
            )
        ).handleSubscription(
            onSuccess = { view.hideLoaderUpdateSuccess() },
            onError = {
                view.showUpdateError()
                view.enableSaveButton(isEnabled = true)
            }
        )
    }

    // endregion
}
