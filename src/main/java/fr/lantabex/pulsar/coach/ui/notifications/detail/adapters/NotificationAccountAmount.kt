/*
 * Holds the display values for one account amount row, with rows enabled by default.
 */
package fr.lantabex.pulsar.coach.ui.notifications.detail.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class NotificationAccountAmount(
    val index: Int,
    val title: StringFactory,
    val detail: StringFactory,
    val icon: Int,
    val isEnabled: Boolean = true,
)
