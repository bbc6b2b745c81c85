/*
 * Turns a date into a remaining-days sticker, or an empty one, for the home loan timeline, using
 * DateManager for every comparison to today.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R

import java.time.LocalDate

class HomeLoanTimeLineHelper(
    private val dateManager: DateManager,
) {

    /**
     * Remaining days label for the given date
     *
     * @param date date the remaining days are counted to
     */
    fun remainingDaysLabel(
        date: LocalDate,
    ): StringFactory {
        // isToday is checked first, so a date of today gets the single R.string.d1 text and never
        // reaches the plural with a count of zero. A date within ten days uses the day count as
        // both plural quantity and argument, e.g. 4 days gives quantity 4 with "4". Anything else
        // gives empty().
        return when {
            dateManager.isToday(date) -> fromResources(R.string.d1)
            dateManager.isWithinDays(date, 10) -> {
                fromQuantityResources(
                    R.plurals.e,
                    dateManager.daysFromToday(date).toInt(),
                    dateManager.daysFromToday(date).toInt().toString(),
                )
            }

            else -> empty()
        }
    }
}
