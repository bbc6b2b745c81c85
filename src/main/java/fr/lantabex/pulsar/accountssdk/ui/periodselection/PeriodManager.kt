/*
 * Stores a month selection and a year selection separately, and granularity decides which one
 * every read and write touches. Navigation goes through setSelectedDate, which clamps the date
 * into range. periodStart and periodEnd turn the active selection into a date range bounded on
 * both sides. The label uses short French month names. Shortening the historical depth sends any
 * selection that falls before the new minDate back to mostRecentDate.
 */
package fr.lantabex.pulsar.accountssdk.ui.periodselection

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeFirst
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

/**
 * Keeps one selected date per granularity, always clamped to the range from minDate to
 * mostRecentDate.
 */
class PeriodManager(
    val mostRecentDate: LocalDate
) {
    /**
     * months is how far minDate sits before mostRecentDate.
     */
    enum class HistoricalDepth(val months: Long) {
        LONG(26), SHORT(12)
    }

    private var selectedMonthDate: LocalDate = mostRecentDate
    private var selectedYearDate: LocalDate = mostRecentDate

    /**
     * Defaults to the LONG depth. For example, a mostRecentDate of 15 March gives a minDate of 15
     * January two years earlier.
     */
    var minDate: LocalDate = mostRecentDate.minusMonths(HistoricalDepth.LONG.months)
        private set
    var granularity: PeriodGranularity = PeriodGranularity.MONTH

    fun getMostRecentDateAllowed() = mostRecentDate

    /**
     * Sets the minimum date the user can select.
     *
     * @param historicalDepth A valid historical depth (LONG or SHORT).
     */
    fun setHistoricalDepth(historicalDepth: HistoricalDepth) {
        this.minDate = mostRecentDate.minusMonths(historicalDepth.months)
        // A selection that is now out of range jumps to mostRecentDate rather than to minDate. A
        // selection still inside the range is kept.
        if (selectedMonthDate.isBefore(minDate)) {
            selectedMonthDate = mostRecentDate
        }
        if (selectedYearDate.isBefore(minDate)) {
            selectedYearDate = mostRecentDate
        }
    }

    val selectedDate: LocalDate
        get() = when (granularity) {
            PeriodGranularity.MONTH -> selectedMonthDate
            PeriodGranularity.YEAR -> selectedYearDate
        }

    /**
     * Because setSelectedDate clamps, stepping past mostRecentDate stops on it. java.time moves
     * the 31st to the last valid day of a shorter month.
     */
    fun moveForward(toAdd: Long = 1) {
        when (granularity) {
            PeriodGranularity.MONTH -> setSelectedDate(selectedDate.plusMonths(toAdd))
            PeriodGranularity.YEAR -> setSelectedDate(selectedDate.plusYears(toAdd))
        }
    }

    fun moveBackward(toSubtract: Long = 1) {
        when (granularity) {
            PeriodGranularity.MONTH -> setSelectedDate(selectedDate.minusMonths(toSubtract))
            PeriodGranularity.YEAR -> setSelectedDate(selectedDate.minusYears(toSubtract))
        }
    }

    /**
     * Brings granularity back to MONTH, but leaves minDate as it is.
     */
    fun reset() {
        selectedMonthDate = mostRecentDate
        selectedYearDate = mostRecentDate
        granularity = PeriodGranularity.MONTH
    }

    val periodLabel: String
        get() = when (granularity) {
            PeriodGranularity.MONTH -> {
                // The short French month name is capitalized and followed by the year, giving a
                // label made of the month and the year.
                val month = selectedDate.month.getDisplayName(
                    TextStyle.SHORT,
                    Locale.FRANCE
                ).capitalizeFirst()
                "$month ${selectedDate.year}"
            }

            PeriodGranularity.YEAR -> selectedDate.year.toString()
        }

    /**
     * Only year and month are compared, never the day. With minDate on 15 January and a selection
     * on 10 February, this returns true even though 10 January is before minDate, and moveBackward
     * then clamps to minDate.
     */
    fun hasPrevious(): Boolean = when (granularity) {
        PeriodGranularity.MONTH -> {
            selectedDate.minusMonths(1).let { date ->
                date.year > minDate.year ||
                        (date.year == minDate.year && date.monthValue >= minDate.monthValue)
            }
        }

        PeriodGranularity.YEAR -> selectedDate.minusYears(1).year >= minDate.year
    }

    /**
     * Mirrors hasPrevious: the month that holds mostRecentDate counts as reachable, whatever the
     * day.
     */
    fun hasNext(): Boolean = when (granularity) {
        PeriodGranularity.MONTH -> {
            selectedDate.plusMonths(1).let { date ->
                date.year < mostRecentDate.year ||
                        (date.year == mostRecentDate.year && date.monthValue <= mostRecentDate.monthValue)
            }
        }

        PeriodGranularity.YEAR -> selectedDate.plusYears(1).year <= mostRecentDate.year
    }

    val periodStart: LocalDate
        get() = when (granularity) {
            // The oldest period starts at minDate rather than on the 1st, so that period is
            // partial.
            PeriodGranularity.MONTH -> maxOf(selectedDate.withDayOfMonth(1), minDate) as LocalDate
            PeriodGranularity.YEAR -> maxOf(selectedDate.withDayOfYear(1), minDate) as LocalDate
        }

    val periodEnd: LocalDate
        get() = when (granularity) {
            // The current period ends at mostRecentDate rather than at the end of the month
            // or year.
            PeriodGranularity.MONTH -> minOf(
                selectedDate.withDayOfMonth(selectedDate.lengthOfMonth()),
                mostRecentDate
            ) as LocalDate

            PeriodGranularity.YEAR -> minOf(
                selectedDate.withDayOfYear(selectedDate.lengthOfYear()),
                mostRecentDate
            ) as LocalDate
        }

    /**
     * Writes only the slot of the current granularity, so the other selection stays unchanged.
     */
    fun setSelectedDate(date: LocalDate) {
        val newDate = clampDate(date)
        when (granularity) {
            PeriodGranularity.MONTH -> selectedMonthDate = newDate
            PeriodGranularity.YEAR -> selectedYearDate = newDate
        }
    }

    // Keeps the date between minDate and mostRecentDate
    fun clampDate(date: LocalDate): LocalDate {
        return when {
            date.isBefore(minDate) -> minDate
            date.isAfter(mostRecentDate) -> mostRecentDate
            else -> date
        }
    }
}
