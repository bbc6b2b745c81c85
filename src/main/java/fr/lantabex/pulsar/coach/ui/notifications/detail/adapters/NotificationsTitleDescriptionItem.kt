/*
 * Pairs an integer title with a text label and an enabled flag that defaults to true.
 */
package fr.lantabex.pulsar.coach.ui.notifications.detail.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class NotificationsTitleDescriptionItem(
    val title: Int,
    val label: StringFactory,
    val isEnabled: Boolean = true,
)
