/*
 * Models the rows of the coach notifications menus as a closed set: a channel switch row, a plain
 * label and a shimmering placeholder, so a when over them can be exhaustive.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationChannelEnum
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Entries displayed in the coach notifications menus.
 */
internal sealed interface CoachNotificationsMenuEntry {
    
    /**
     * notificationCode is a list, so one row can stand for several notification ids;
     * overriddenTitle replaces the detail's label when set.
     */
    data class NotificationChannel(
        val notificationCode: List<CoachNotificationIdEnum>,
        val detail: CoachNotificationChannelEnum,
        val overriddenTitle: StringFactory? = null,
        val subTitle: StringFactory? = null,
        val isActive: Boolean,
        val isEditable: Boolean
    ) : CoachNotificationsMenuEntry
    
    /**
     * label must be a string resource id.
     */
    data class Label(@StringRes val label: Int) : CoachNotificationsMenuEntry
    
    /**
     * Shimmering placeholder for the notification channels.
     */
    data object NotificationsShimmering : CoachNotificationsMenuEntry
    
}
