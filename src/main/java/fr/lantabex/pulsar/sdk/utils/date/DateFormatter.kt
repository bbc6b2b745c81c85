/*
 * Holds the shared DateTimeFormatter patterns used to display and parse dates, almost all built
 * with the French locale so month and weekday names come out in French. Each one is created once,
 * when the object is first used, and is immutable, so callers share it. ConverterKt parses zoned
 * timestamps through isoDateTimeZone.
 */
package fr.lantabex.pulsar.sdk.utils.date

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

object DateFormatter {
    /**
     * This is a getter, so each formatter below reads Locale.FRANCE at the moment it is built
     * during object initialization.
     */
    private val locale: Locale
        get() = Locale.FRANCE

    val dayMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM", locale)

    /**
     * There are no separators, but day, month and four-digit year each have a fixed width, so a
     * date reads as eight digits in a row.
     */
    val compactDate: DateTimeFormatter = DateTimeFormatter.ofPattern("ddMMyyyy", locale)

    val dashDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy", locale)

    val slashDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", locale)

    val shortSlashDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yy", locale)

    val dottedDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy", locale)

    val shortDottedDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yy", locale)

    val slashDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", locale)

    val longMonthDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM yyyy", locale)

    val longMonthDay: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM", locale)

    /**
     * The quoted 'h' is a literal letter between hours and minutes, which gives text like 14h05,
     * and à is literal text too.
     */
    val longMonthTime: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM à HH'h'mm", locale)

    val shortMonthDate: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", locale)

    val shortMonthDay: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM", locale)

    val weekdayShortMonthDate: DateTimeFormatter = DateTimeFormatter.ofPattern("EEE dd MMM yyyy", locale)

    val weekdayName: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE", locale)

    val weekdayLongDate: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy", locale)

    val weekdayLongDateTime: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEEE dd MMMM yyyy à HH:mm", locale)

    val shortMonthDateTime: DateTimeFormatter =
        DateTimeFormatter.ofPattern("dd MMM yyyy à\u00A0HH'h'mm", locale)

    val slashDateFrenchTime: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy à HH'h'mm", locale)

    val slashDateTimeSeconds: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy à HH:mm:ss", locale)

    val slashDateTimeFrench: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy à HH:mm", locale)

    val dayLongMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM", locale)

    val dayShortMonthYear: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", locale)

    /**
     * 'er' is literal text attached to the day number, and d prints the day without zero padding.
     */
    val ordinalDayLongMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("d'er' MMMM", locale)

    val ordinalDayShortMonthYear: DateTimeFormatter = DateTimeFormatter.ofPattern("d'er' MMM yyyy", locale)

    val longMonth: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM", locale)

    val longMonthYear: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", locale)

    /**
     * Nine S letters give a nine-digit fraction of a second, which is nanoseconds, and a space
     * separates the date from the time instead of T.
     */
    val isoNanoDateTime: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSSSSS", locale)

    val isoMillisDateTime: DateTimeFormatter =
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS", locale)

    val year: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy", locale)

    val isoDate: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)

    val compactIsoDate: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd", locale)

    // Parsing defaults to the first day of the month
    val compactYearMonth: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendPattern("yyyyMM")
        .parseDefaulting(ChronoField.DAY_OF_MONTH, 1)
        .toFormatter(locale)

    val monthSlashShortYear: DateTimeFormatter = DateTimeFormatter.ofPattern("MM / yy", locale)

    val isoDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", locale)

    val isoDateOnly: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", locale)

    val isoSpacedDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", locale)

    /**
     * Z reads an offset written as +HHMM with no colon, such as +0200. An offset like +02:00 fails
     * here, and ConverterKt then retries with the ISO zoned format.
     */
    val isoDateTimeZone: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ", locale)

    val cestDateString: DateTimeFormatter =
        DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss 'CEST' yyyy", Locale.US)

    val dashDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss", locale)

    /**
     * The year comes first, then the day before the month, then hour, minute and second, all
     * separated by dashes.
     */
    val reversedDateTime: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-dd-MM-HH-mm-ss", locale)
}
