/*
 * Holds the draft of one user-defined transaction alert while it is edited, and turns it into an
 * update payload for the notification service. The setters replace `settings` through its setter
 * and then raise `modified`. Assigning `settings` from outside therefore loads an alert in a clean
 * state. `hasPendingChanges` reports edits only once `isComplete` holds. `buildNotificationUpdate`
 * takes the stored alert list, adds, replaces or removes one entry, and serializes the whole list
 * back under a single settings identifier.
 */
package fr.lantabex.pulsar.coach.domain.usecase.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsIncomeEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsTypeEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachChannelUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotifications
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsTransactionsSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.parseTransactionsSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.toJson
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

class CoachNotificationsTransactionsSettingsUseCase() {

    /**
     * Set only by the edit methods below, and cleared each time `settings` is assigned.
     */
    private var modified = false

    var settings: CoachNotificationsTransactionsSettings = CoachNotificationsTransactionsSettings()
        set(value) {
            modified = false
            field = value
        }

    /**
     * All four must hold. For example, an amount of 0, an empty name, no types or no income
     * direction each make the alert incomplete.
     */
    val isComplete: Boolean
        get() = settings.amount.orZero() >= 1
                && !settings.name.isNullOrEmpty()
                && settings.typeList.isNotEmpty()
                && settings.income != null

    val hasPendingChanges: Boolean
        get() = modified && isComplete

    companion object {
        private const val SETTING_TYPE_TRANSACTIONS = "TransactionUserDefinedEventAlerts"
    }

    fun setAmount(amount: Int) {
        if (settings.amount == null || amount != settings.amount) {
            // The assignment runs the setter and resets `modified`, so the flag must be raised on
            // the next line and not before.
            settings = settings.copy(amount = amount)
            modified = true
        }
    }

    fun setIncome(income: CoachNotificationTransactionsIncomeEnum) {
        // Only the `isIncome` side is compared, so picking another enum value with the same
        // `isIncome` leaves the settings and the flag unchanged.
        if (settings.income == null || income.isIncome != settings.income?.isIncome) {
            settings = settings.copy(income = income)
            modified = true
        }
    }

    /**
     * Unlike the other setters, this marks a change even when the title is the same.
     */
    fun setTitle(title: String) {
        settings = settings.copy(name = title)
        modified = true
    }

    fun toggleType(type: CoachNotificationTransactionsTypeEnum) {
        // Mutates the current `typeList` in place without reassigning `settings`, so the setter
        // does not run here.
        if (settings.typeList.contains(type)) {
            settings.typeList.remove(type)
        } else {
            settings.typeList.add(type)
        }
        modified = true
    }

    fun buildNotificationUpdate(
        objectMapper: ObjectMapperWrapper,
        notificationIds: List<String>,
        coachNotification: CoachNotifications?,
        currentIndex: Int,
        isDeletion: Boolean
    ): CoachNotificationUpdate {
        val update = coachNotification?.parseTransactionsSettings(objectMapper) ?: mutableListOf()
        // An index of -1 means a new alert, which is appended. Otherwise the index selects the
        // stored alert to remove or overwrite.
        if (currentIndex == -1) {
            update.add(settings)
        } else if (isDeletion) {
            update.removeAt(currentIndex)
        } else {
            update.set(currentIndex, settings)
        }
        return CoachNotificationUpdate(
            subscriptions = coachNotification?.subscriptions?.map {
                CoachChannelUpdate(
                    channel = it.channel,
                    isSubscribed = it.isSubscribed && update.size > 0
                )
            },
            notificationIds = notificationIds,
            settings = listOf(
                CoachNotificationsSettings(
                    identifier = SETTING_TYPE_TRANSACTIONS,
                    value = update.toJson(objectMapper)
                )
            )
        )
    }
}
