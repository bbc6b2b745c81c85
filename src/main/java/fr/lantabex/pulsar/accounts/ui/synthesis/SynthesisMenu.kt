/*
 * Menu flags and notification icon resource, built by SynthesisViewModel.synthesisMenu from
 * configuration.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis

import androidx.annotation.DrawableRes

data class SynthesisMenu(
    val isCoachEnabled: Boolean,
    val isNotificationEnabled: Boolean,
    @DrawableRes val notificationIcon: Int
)
