/*
 * Carries the icon resource, label and visibility flag for the home loan detail screen's
 * completed-steps button.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class CompletedStatesButtonUIModel(
    @DrawableRes val completedStatesIcon: Int,
    val completedStatesLabel: StringFactory,
    val shouldDisplayCompletedStatesButton: Boolean,
)
