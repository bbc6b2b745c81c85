/*
 * Describes one opening-day entry and renders its opening and closing times as one range string
 * through OpenDaysHelper.
 */
package fr.lantabex.pulsar.contact.domain.model.businessdepartments

import fr.lantabex.pulsar.contact.domain.utils.OpenDaysHelper

data class OptimalOpenDaysItem(
    val dayType: OptimalDayType?,
    val openingTime: String?,
    val closingTime: String?,
) {
    val timeRange: String
        get() {
            // Null times become empty strings before formatting, so a range string is returned
            // even when a time is missing.
            val opening = OpenDaysHelper.formatOpeningTime(openingTime.orEmpty())
            val closing = OpenDaysHelper.formatOpeningTime(closingTime.orEmpty())
            return "$opening \u2014 $closing"
        }

    companion object
}
