/*
 * Answers calendar questions about a LocalDate relative to the date the today lambda returns,
 * calling that lambda afresh in each method instead of caching it, and builds an age string and a
 * relative-date label. Most distances pass through abs, so past and future dates at equal distance
 * are treated alike.
 */
package fr.lantabex.pulsar.sdk.utils.date

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.math.abs

class DateManager(val today: () -> LocalDate) {

    private fun monthsFromToday(date: LocalDate?): Long = abs(ChronoUnit.MONTHS.between(date, today()))

    private fun LocalDate.isAfterYesterday(): Boolean = isAfter(today().minusDays(1))

    /**
     * Gives the whole years of the Period up to today: born 2000-06-15 with today 2024-06-14 gives
     * "23". A null birth date gives "", and text not in ISO yyyy-MM-dd form makes parseDate throw.
     */
    fun computeAge(birthDate: String?): String =
        birthDate?.parseDate(DateTimeFormatter.ISO_LOCAL_DATE)?.let {
            Period.between(
                it,
                today()
            ).years.toString()
        } ?: ""

    fun daysFromToday(date: LocalDate?): Long = abs(ChronoUnit.DAYS.between(date, today()))

    fun relativeDateLabel(date: LocalDate?): StringFactory {
        val daysFromToday = daysFromToday(date)
        val monthsFromToday = monthsFromToday(date)
        // The day checks come first, and because distances go through abs, only 0 meets the first
        // branch. A date 40 days away takes the months branch with 1, and one 20 days away falls
        // to the last branch with 20.
        return when {
            daysFromToday <= 0 -> fromResources(R.string.j0)
            daysFromToday == 1L -> fromResources(R.string.k0)
            monthsFromToday >= 1 -> fromResources(R.string.i0, monthsFromToday)
            else -> fromResources(R.string.h0, daysFromToday)
        }
    }

    fun isInTwoDays(date: LocalDate) = date.isSameDay(today().plusDays(2))

    fun isDifferentYear(date: LocalDate) = date.year != today().year

    /**
     * Accepts today through today plus the count: n=3 on the 10th covers the 10th to the 13th.
     */
    fun isWithinDays(date: LocalDate, numberOfDaysFromToday: Int): Boolean =
        daysFromToday(date) <= numberOfDaysFromToday && date.isAfterYesterday()

    fun isWithinMonths(date: LocalDate, numberOfMonthsFromToday: Int): Boolean =
        monthsFromToday(date) <= numberOfMonthsFromToday && date.isAfterYesterday()

    /**
     * The difference is signed, so only dates from today minus n through today qualify.
     */
    fun isWithinDaysOfToday(date: LocalDate, numberOfDaysFromToday: Int): Boolean =
        ChronoUnit.DAYS.between(date, today()) <= numberOfDaysFromToday && isUpToToday(date)

    fun isWithinMonthsBack(date: LocalDate, numberOfMonthsBackToToday: Long) =
        date >= today().minusMonths(numberOfMonthsBackToToday) && date <= today()

    fun isAfterToday(date: LocalDate) = date.isAfter(today())

    fun isBeforeToday(date: LocalDate) = date.isBefore(today())

    fun isToday(date: LocalDate) = date.isSameDay(today())

    /**
     * isSameMonth ignores the year, hence the extra year check; the current month is never
     * expired.
     */
    fun isExpiredMonth(dateMonth: LocalDate): Boolean =
        if (today().isSameMonth(dateMonth) && today().isSameYear(dateMonth)) {
            false
        } else {
            today().isAfter(dateMonth)
        }

    fun isUpToToday(date: LocalDate) = date.isBefore(today().plusDays(1))

    fun isTomorrow(date: LocalDate) = date.isSameDay(today().plusDays(1))

    fun isTwoDaysAgo(date: LocalDate) = date.isSameDay(today().minusDays(2))

    fun isYesterday(date: LocalDate) = date.isSameDay(today().minusDays(1))
}
