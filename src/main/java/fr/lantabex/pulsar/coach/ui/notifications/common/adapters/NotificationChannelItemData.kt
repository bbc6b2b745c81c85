/*
 * Gives any implementing model one NotificationChannel through the read-only channel property.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationChannel

internal interface NotificationChannelItemData {
    val channel: NotificationChannel
}
