/*
 * Describes one tile of a home-loan timeline: its step, optional sticker text and user actions,
 * its progress status, and whether it opens or closes the list.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.compose.ui.TimelineStatus
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum

/**
 * The defaults give a DONE middle tile with nothing attached.
 */
data class TimelineUIModel(
    val timelineTileEnum: TimelineTileEnum,
    val sticker: StringFactory? = null,
    val userActionItems: List<UserActionItem>? = null,
    val timelineStatus: TimelineStatus = TimelineStatus.DONE,
    val isFirstItem: Boolean = false,
    val isLastItem: Boolean = false,
)
