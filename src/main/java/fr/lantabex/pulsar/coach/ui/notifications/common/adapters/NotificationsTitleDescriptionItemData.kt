/*
 * Gives any implementing model one NotificationsTitleDescriptionItem through the read-only item
 * property.
 */
package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import fr.lantabex.pulsar.coach.ui.notifications.detail.adapters.NotificationsTitleDescriptionItem

internal interface NotificationsTitleDescriptionItemData {
    val item: NotificationsTitleDescriptionItem
}
