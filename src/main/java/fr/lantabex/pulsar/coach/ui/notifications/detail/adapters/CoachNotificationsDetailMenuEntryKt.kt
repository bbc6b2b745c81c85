@file:JvmName("CoachNotificationsDetailMenuEntryKt")

package fr.lantabex.pulsar.coach.ui.notifications.detail.adapters

import fr.lantabex.pulsar.coach.domain.model.notifications.CoachChannelUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationsSettings

/**
 * This builds an update for this one channel. The settings are passed through unchanged.
 */
fun NotificationChannel.toCoachNotificationUpdate(settings: List<CoachNotificationsSettings>): CoachNotificationUpdate =
    CoachNotificationUpdate(
        subscriptions = listOf(CoachChannelUpdate(channel = detail.code, isSubscribed = isActive)),
        notificationIds = notificationCode.map { it.code },
        settings = settings
    )
