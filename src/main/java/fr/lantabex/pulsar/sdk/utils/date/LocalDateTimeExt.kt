/*
 * Extension helpers on LocalDateTime: null fallbacks, an open-interval check that the counting
 * functions build on, formatting through DateFormatter and TimeFormatter presets, and epoch
 * conversion that treats the value as UTC.
 */
package fr.lantabex.pulsar.sdk.utils.date

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

fun LocalDateTime?.orNowIfNull(): LocalDateTime = this ?: LocalDateTime.now()

/**
 * Both ends are excluded, so a value equal to either bound gives false.
 */
fun LocalDateTime.isBetween(minDateTime: LocalDateTime, maxDateTime: LocalDateTime): Boolean {
    return this.isAfter(minDateTime) && this.isBefore(maxDateTime)
}

/**
 * Only hours and minutes are formatted, so 00:00:45 still counts as midnight.
 */
fun LocalDateTime.isNotMidnight(): Boolean = this.format(TimeFormatter.englishFormatter) != "0000"

/**
 * Reads the system clock in the device zone. Because isBetween is open, a timestamp exactly 24
 * hours old or exactly now is not counted, and future ones never are.
 */
fun countInLastDay(dates: List<LocalDateTime>): Int {
    val now = LocalDateTime.now()
    val oneDayAgo = now.minusHours(24)
    return dates.count { it.isBetween(oneDayAgo, now) }
}

fun countInLastMonth(dates: List<LocalDateTime>): Int {
    val now = LocalDateTime.now()
    // minusMonths clamps the day, so on March 31 the window starts on the last day of February.
    val oneMonthAgo = now.minusMonths(1)
    return dates.count { it.isBetween(oneMonthAgo, now) }
}

fun countInLastWeek(dates: List<LocalDateTime>): Int {
    val now = LocalDateTime.now()
    val oneWeekAgo = now.minusWeeks(1)
    return dates.count { it.isBetween(oneWeekAgo, now) }
}

/**
 * The first of the month gets its own preset; other days use the plain one.
 */
fun LocalDateTime.formatSmartDate(): String = if (this.dayOfMonth == 1) {
    DateFormatter.ordinalDayShortMonthYear.format(this)
} else {
    DateFormatter.dayShortMonthYear.format(this)
}

fun LocalDateTime.formatSmartTime(): String = if (this.dayOfMonth == 1) {
    DateFormatter.ordinalDayLongMonth.format(this)
} else {
    DateFormatter.dayLongMonth.format(this)
}

fun LocalDateTime.formatDateAndTime(): String {
    return "${DateFormatter.weekdayName.format(this)} ${DateFormatter.dayLongMonth.format(this)}"
}

fun LocalDateTime?.formatOrEmpty(): String = this?.format(DateFormatter.shortMonthDateTime).orEmpty()

fun LocalDateTime.formatHourH(): String = TimeFormatter.hFormatter.format(this)

fun LocalDateTime.formatWithZone(): String {
    return DateFormatter.isoDateTimeZone.format(atZone(ZoneId.systemDefault()))
}

fun LocalDateTime.toEpochMillis(): Long = toEpochSeconds() * 1000

/**
 * The value is read as UTC whatever the device zone, matching dateTimeFromEpochMillis.
 */
fun LocalDateTime.toEpochSeconds(): Long = toEpochSecond(ZoneOffset.UTC)

fun LocalDateTime.formatIsoDate(): String {
    return DateFormatter.longMonthDay.format(this)
}

fun LocalDateTime.formatCompactDate(): String {
    return DateFormatter.longMonthTime.format(this)
}

fun LocalDateTime.formatEnglishTime(): String {
    return DateFormatter.longMonthDate.format(this)
}

fun LocalDateTime.formatShortTime(): String = DateFormatter.shortMonthDate.format(this)

fun LocalDateTime.formatLongTime(): String {
    return DateFormatter.slashDateTimeFrench.format(this)
}

fun LocalDateTime.formatMonthDay(): String {
    return DateFormatter.dashDate.format(this)
}

fun LocalDateTime.formatMonthYear(): String {
    return DateFormatter.slashDate.format(this)
}
