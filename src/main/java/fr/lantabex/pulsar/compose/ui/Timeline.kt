/*
 * Draws a single step of a vertical or horizontal progress timeline as three stacked pieces: an
 * optional short leading line, a circular status icon and an optional trailing line. The
 * TimelineStatus value drives every visual choice (icon, fill versus outline, colours, size), so a
 * list of Timeline calls with consecutive statuses forms a continuous track. The caller supplies
 * the layout that stacks the pieces.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.ui.R

/**
 * Shared thickness for the outline ring and for every connector line, so they line up.
 */
private val strokeWidth = 2.dp

/**
 * Draws one timeline step: an icon for [timelineStatus] surrounded by divider lines.
 *
 * @param timelineStatus The step status
 * @param iconResource The icon shown while the step isn't done
 * @param isFirstItem Whether this is the first step of the timeline
 * @param isLastItem Whether this is the last step; hides the trailing line
 */
@Composable
fun Timeline(
    timelineStatus: TimelineStatus,
    @DrawableRes iconResource: Int,
    isFirstItem: Boolean = false,
    isLastItem: Boolean = false,
) {
    // A done step always shows the shared checkmark-style drawable, ignoring iconResource.
    val resource = when (timelineStatus) {
        TimelineStatus.DONE -> R.drawable.ic_timeline_done
        else -> iconResource
    }
    // Done steps get a filled disc; any other status gets only a ring of strokeWidth.
    val modifier = when (timelineStatus) {
        TimelineStatus.DONE -> Modifier.background(timelineStatus.beforeAndAtIconColor, CircleShape)
        else -> Modifier.border(BorderStroke(strokeWidth, timelineStatus.beforeAndAtIconColor), CircleShape)
    }
    // Padding comes after background/border, so the circle encloses both the icon and a spacing4
    // inset around it.
    val iconModifier = modifier
        .padding(Paddings.spacing4)
        .size(
            size = timelineStatus.iconSize,
        )
    // Leading stub: a surface-coloured (invisible) stub keeps spacing for a done first step, an
    // ON_GOING step has none, and other statuses get a coloured stub.
    if (isFirstItem && timelineStatus == TimelineStatus.DONE)
        HorizontalDivider(
            modifier = Modifier
                .width(strokeWidth)
                .height(Paddings.spacing4),
            color = MaterialTheme.colorScheme.surface,
        ) else if (timelineStatus != TimelineStatus.ON_GOING) HorizontalDivider(
        modifier = Modifier
            .width(strokeWidth)
            .height(Paddings.spacing4),
        color = timelineStatus.beforeAndAtIconColor,
    )
    // The icon is decorative, so it has no content description.
    iconFromPainter(
        painter = painterResource(resource),
        contentDescription = null,
        modifier = iconModifier,
        tint = timelineStatus.iconColor,
    )
    // The trailing connector uses afterIconColor, so the track after a step can differ from the
    // track leading into it.
    if (isLastItem.not()) {
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .width(strokeWidth),
            color = timelineStatus.afterIconColor,
        )
    }
}
