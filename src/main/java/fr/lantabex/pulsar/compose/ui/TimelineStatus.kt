/*
 * Maps each timeline step state to an icon size and three theme colors, so one status value
 * decides how a step and its surroundings are drawn. The color getters read
 * MaterialTheme.colorScheme, so they can only be read from composable code.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import fr.lantabex.pulsar.compose.theme.inactive
import fr.lantabex.pulsar.compose.theme.success
import fr.lantabex.pulsar.compose.utils.Sizes

/**
 * Only ON_GOING uses Sizes.timelineCurrentIconSize; DONE and TO_BE_DONE share
 * Sizes.timelineIconSize.
 */
enum class TimelineStatus(val iconSize: Dp) {
    DONE(iconSize = Sizes.timelineIconSize),
    ON_GOING(iconSize = Sizes.timelineCurrentIconSize),
    TO_BE_DONE(iconSize = Sizes.timelineIconSize);

    val iconColor: Color
        @Composable get() =
            when (this) {
                DONE -> MaterialTheme.colorScheme.success
                ON_GOING -> MaterialTheme.colorScheme.primary
                TO_BE_DONE -> MaterialTheme.colorScheme.inactive
            }

    /**
     * Differs from iconColor only for DONE, which uses primary here instead of success.
     */
    val beforeAndAtIconColor: Color
        @Composable get() =
            when (this) {
                DONE -> MaterialTheme.colorScheme.primary
                ON_GOING -> MaterialTheme.colorScheme.primary
                TO_BE_DONE -> MaterialTheme.colorScheme.inactive
            }

    /**
     * Only DONE stays primary; ON_GOING turns inactive here, unlike in beforeAndAtIconColor.
     */
    val afterIconColor: Color
        @Composable get() =
            when (this) {
                DONE -> MaterialTheme.colorScheme.primary
                ON_GOING -> MaterialTheme.colorScheme.inactive
                TO_BE_DONE -> MaterialTheme.colorScheme.inactive
            }
}
