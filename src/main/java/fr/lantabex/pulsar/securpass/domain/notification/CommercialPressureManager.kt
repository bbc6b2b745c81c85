package fr.lantabex.pulsar.securpass.domain.notification

import fr.lantabex.pulsar.sdk.utils.date.countInLastDay
import fr.lantabex.pulsar.sdk.utils.date.countInLastMonth
import fr.lantabex.pulsar.sdk.utils.date.countInLastWeek
import java.time.LocalDateTime

/**
 * A [CommercialPressureManager] checks if the commercial pressure is set.
 */
interface CommercialPressureManager {

    /**
     * Checks the commercial pressure for the different minimal thresholds.
     * The pressure is set if all the minimal thresholds are not reached.
     *
     * @param dates the dates to check
     * @param minOccurenceInDay the minimal occurences in one day
     * @param minOccurenceInWeek the minimal occurences in one week
     * @param minOccurenceInMonth the minimal occurences in one month
     * @return true if the commercial pressure is set, else false
     */
    fun isCommercialPressure(
        dates: List<LocalDateTime>,
        minOccurenceInDay: Int,
        minOccurenceInWeek: Int,
        minOccurenceInMonth: Int
    ): Boolean {
        return computeCommercialPressure(dates, minOccurenceInDay, minOccurenceInWeek, minOccurenceInMonth)
    }

    /**
     * check is the providced dates attest to a commercial pression for the 3 provided minimal
     * threshold.
     */
    fun computeCommercialPressure(
        dates: List<LocalDateTime>,
        minOccurenceInDay: Int,
        minOccurenceInWeek: Int,
        minOccurenceInMonth: Int
    ): Boolean {
        // Every window must stay below its threshold. One window that reaches it clears the
        // pressure. With thresholds 1, 3 and 6, zero dates today, two this week and five this
        // month give true. One date today gives false. A threshold of 0 can never be undercut, so
        // it always gives false.
        val inNoDay = countInLastDay(dates) < minOccurenceInDay
        val inNoWeek = countInLastWeek(dates) < minOccurenceInWeek
        val inNoMonth = countInLastMonth(dates) < minOccurenceInMonth
        return inNoDay && inNoWeek && inNoMonth
    }

    /**
     * Spacing between two displays after refusals: once the user has refused more than
     * minNumberOfRefusal times, the screen waits period2 days after the last refusal, otherwise
     * period days. With no refusal at all it may show.
     */
    fun delegateCommercialPressure(
        dates: List<LocalDateTime>,
        minNumberOfRefusal: Int,
        period: Int,
        period2: Int
    ): Boolean {
        val lastRefusal = dates.maxOrNull() ?: return true
        val waitingDays = if (dates.size > minNumberOfRefusal) period2 else period
        return lastRefusal.plusDays(waitingDays.toLong()).isBefore(LocalDateTime.now())
    }
}
