/*
 * Extension helpers on LocalDate for inclusive comparisons, parsing, end-of-period arithmetic,
 * formatting through shared DateFormatter presets, and conversion to and from epoch milliseconds
 * at UTC midnight.
 */
package fr.lantabex.pulsar.sdk.utils.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.chrono.ChronoLocalDate
import java.time.format.DateTimeFormatter

fun LocalDate.isOnOrAfter(other: ChronoLocalDate): Boolean {
    return this.isAfter(other) || this.isEqual(other)
}

fun LocalDate.isOnOrBefore(other: ChronoLocalDate): Boolean {
    return this.isBefore(other) || this.isEqual(other)
}

fun LocalDate?.orTodayIfNull(): LocalDate = this ?: LocalDate.now()

fun LocalDate.isSameDay(other: LocalDate): Boolean = this == other

/**
 * Compares the month number only, so January 2023 and January 2024 match; callers pair it with
 * isSameYear.
 */
fun LocalDate.isSameMonth(other: LocalDate): Boolean = this.monthValue == other.monthValue

fun LocalDate.isSameYear(other: LocalDate): Boolean = this.year == other.year

fun LocalDate.formatDay(): String = DateFormatter.dayLongMonth.format(this)

fun LocalDate.formatShortDay(): String = DateFormatter.weekdayLongDate.format(this)

/**
 * This step order copes with short months: 2024-01-31 becomes 2024-02-29, then 2024-02-01, then
 * 2024-01-31.
 */
fun LocalDate.lastDayOfMonth(): LocalDate = this.plusMonths(1).withDayOfMonth(1).minusDays(1)

fun LocalDate.lastDayOfYear(): LocalDate = this.plusYears(1).withMonth(1).withDayOfMonth(1).minusDays(1)

/**
 * Throws DateTimeParseException on text that does not fit the formatter.
 */
fun String.parseDate(formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE): LocalDate = LocalDate.parse(this, formatter)

fun String.parseDateTime(formatter: DateTimeFormatter): LocalDateTime = LocalDateTime.parse(this, formatter)

fun LocalDate.formatFull(): String = DateFormatter.monthSlashShortYear.format(this)

/**
 * Treats the date as UTC midnight, so 1970-01-02 gives 86,400,000.
 */
fun LocalDate.toEpochMillis(): Long = ZonedDateTime.of(this, LocalTime.MIDNIGHT, ZoneOffset.UTC).toEpochSecond() * 1000

fun dateFromEpochMillis(millis: Long): LocalDate = dateTimeFromEpochMillis(millis).toLocalDate()

/**
 * Integer division drops the millisecond part, and the value is read at UTC, not in the device
 * zone.
 */
fun dateTimeFromEpochMillis(millis: Long): LocalDateTime = LocalDateTime.ofEpochSecond(millis / 1000, 0, ZoneOffset.UTC)

/**
 * Unlike parseDate, this uses the compactYearMonth preset and turns any parse failure into null.
 */
fun String.parseDateOrNull(): LocalDate? {
    return runCatching { LocalDate.parse(this, DateFormatter.compactYearMonth) }
        .getOrNull()
}

fun LocalDate.formatCompact(): String = DateFormatter.longMonthDate.format(this)

fun LocalDate.formatShort(): String = DateFormatter.shortMonthDate.format(this)

fun LocalDate.formatMonthYear(): String = DateFormatter.shortDottedDate.format(this)

fun LocalDate.formatWeekday(): String = DateFormatter.shortSlashDate.format(this)

fun LocalDate.formatMonth(): String = DateFormatter.slashDate.format(this)

fun LocalDate.formatNumeric(): String = DateFormatter.compactYearMonth.format(this)

fun LocalDate.formatLong(): String = DateFormatter.isoDate.format(this)
