/*
 * Holds one notification channel row: the notification codes it covers, its channel kind, optional
 * title and subtitle overrides, and active and editable flags, both false by default.
 */
package fr.lantabex.pulsar.coach.ui.notifications.detail.adapters

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationIdEnum

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationChannelEnum
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class NotificationChannel(
    val notificationCode: List<CoachNotificationIdEnum>,
    val detail: CoachNotificationChannelEnum,
    val overriddenTitle: StringFactory? = null,
    val subTitle: StringFactory? = null,
    var isActive: Boolean = false,
    val isEditable: Boolean = false,
)
