/*
 * Describes one transaction entry by its index, title text and drawable icon, enabled unless
 * stated otherwise.
 */
package fr.lantabex.pulsar.coach.ui.notifications.detail.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class NotificationTransactions(
    val index: Int,
    val title: StringFactory,
    @DrawableRes val icon: Int,
    val isEnabled: Boolean = true,
)
