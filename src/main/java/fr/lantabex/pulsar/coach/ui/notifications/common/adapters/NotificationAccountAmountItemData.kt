/*
 * Gives any implementing model one NotificationAccountAmount, exposed as the read-only item
 * property.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationAccountAmount

internal interface NotificationAccountAmountItemData {
    val item: NotificationAccountAmount
}
