package fr.lantabex.pulsar.checkbook.ui.opposition

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the opposition information screen: an illustrated step, or the closing mention.
 */
sealed interface CheckbookOppositionEntry {

    data class StepUi(@DrawableRes val icon: Int, @StringRes val textRes: Int) : CheckbookOppositionEntry

    data class MentionUi(@StringRes val textRes: Int) : CheckbookOppositionEntry
}
