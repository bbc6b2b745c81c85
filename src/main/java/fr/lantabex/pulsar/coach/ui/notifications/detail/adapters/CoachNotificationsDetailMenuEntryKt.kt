@file:JvmName("CoachNotificationsDetailMenuEntryKt")

package fr.lantabex.pulsar.coach.ui.notifications.detail.adapters

import fr.lantabex.pulsar.coach.domain.model.notifications.CoachChannelUpdate
import fr.lantabex.pulsar.coach.domain.model.notifications.CoachNotificationUpdate

/**
 * This builds an update for this one channel. The settings are passed through unchanged as the
 * filters.
 */
fun NotificationChannel.toCoachNotificationUpdate(settings: List<Any>): CoachNotificationUpdate =
    CoachNotificationUpdate(
        channelStatuses = listOf(CoachChannelUpdate(code = detail.channel, status = active)),
        notificationSettingsCodes = notificationCodes,
        settingsFilters = settings
    )
