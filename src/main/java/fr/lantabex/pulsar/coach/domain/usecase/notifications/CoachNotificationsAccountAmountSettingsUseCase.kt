/*
 * Holds one account-amount notification setting while it is edited, records whether an edit really
 * changed it, and turns it into an update request. The update methods change the setting and raise
 * the modified flag only when the new value differs. Assigning `settings` directly loads a fresh
 * value and clears the flag. `buildNotificationUpdate` merges the edited entry into the list
 * already stored on the notification and sends that whole list as a single JSON setting.
 */
package fr.lantabex.pulsar.coach.domain.usecase.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationAccountAmountTypeEnum
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachChannelUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotifications
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsAccountAmountSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.parseAccountAmountSettings
import fr.lantabex.pulsar.coach.domain.model.notifications.toJson
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper

class CoachNotificationsAccountAmountSettingsUseCase {

    /**
     * Raised only by the update methods and cleared by the `settings` setter, so it means the
     * setting was edited since it was last loaded.
     */
    private var modified = false

    var settings: CoachNotificationsAccountAmountSettings = CoachNotificationsAccountAmountSettings()
        set(value) {
            field = value
            modified = false
        }

    /**
     * A setting is complete only with an amount, a type and at least one account.
     */
    fun isComplete(): Boolean = settings.amount != null && settings.accountList.isNotEmpty() && settings.type != null

    fun isModifiedAndComplete(): Boolean = modified && isComplete()

    fun updateAccountIds(newAccountIdList: List<Int>) {
        // The check ignores order: [3, 1] against [1, 3] counts as no change. Duplicates do count,
        // so [1, 1] against [1] is a change. Unlike the other updates, this one edits the list in
        // place, so the setter is not called.
        if (newAccountIdList.sortedBy { it } != settings.accountList.sortedBy { it }) {
            settings.accountList = newAccountIdList.toMutableList()
            modified = true
        }
    }

    fun updateAmount(amount: Int?) {
        if (amount != settings.amount) {
            // Going through the setter clears `modified`, so the flag must be raised after this
            // assignment, not before it.
            settings = settings.copy(amount = amount)
            modified = true
        }
    }

    fun updateType(type: CoachNotificationAccountAmountTypeEnum) {
        // Types are compared by code. A null current type differs from any new type.
        if (type.code != settings.type?.code) {
            settings = settings.copy(type = type)
            modified = true
        }
    }

    fun buildNotificationUpdate(
        objectMapper: ObjectMapperWrapper,
        notificationIds: List<String>,
        coachNotification: CoachNotifications?,
        currentIndex: Int,
        isDeletion: Boolean,
    ): CoachNotificationUpdate {
        // Starts from the stored list, or from an empty one when there is no notification or
        // nothing parses. An index of -1 appends the edited setting. Otherwise the entry at that
        // index is removed or replaced. Example: two stored entries, index 1, deletion gives one
        // entry.
        val list = (coachNotification?.parseAccountAmountSettings(objectMapper)
            ?: mutableListOf<CoachNotificationsAccountAmountSettings>()).apply {
            when {
                currentIndex == -1 -> add(settings)
                isDeletion -> this.removeAt(currentIndex)
                else -> this[currentIndex] = settings
            }
        }

        return CoachNotificationUpdate(
            subscriptions = coachNotification?.subscriptions?.map {
                // A channel stays subscribed only if it already was and the list still has
                // entries, so deleting the last entry unsubscribes every channel. With no
                // notification, subscriptions are null.
                CoachChannelUpdate(
                    channel = it.channel,
                    isSubscribed = it.isSubscribed && list.isNotEmpty(),
                )
            },
            notificationIds = notificationIds,
            settings = listOf(
                CoachNotificationsSettings(
                    identifier = "BalanceSettings",
                    value = list.toJson(objectMapper),
                ),
            ),
        )
    }
}
