/*
 * Turns timestamp strings into java.time values, returning null rather than throwing for null,
 * empty or unparsable input; zoned strings try DateFormatter.isoDateTimeZone first, then the ISO
 * zoned format.
 */
package fr.lantabex.pulsar.sdk.utils.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

private fun parseIsoZonedDateTime(s: String): ZonedDateTime? = try {
    ZonedDateTime.parse(s, DateTimeFormatter.ISO_ZONED_DATE_TIME)
} catch (e: DateTimeParseException) {
    null
}

/**
 * The zone is dropped, so the result is the date in the string's own offset, not in the device's
 * time zone.
 */
fun String?.toLocalDate(): LocalDate? = takeIf {
    it?.isNotEmpty() == true
}?.parseZonedDateTime()?.toLocalDate()

fun String?.toLocalDateTime(): LocalDateTime? = takeIf {
    it?.isNotEmpty() == true
}?.parseZonedDateTime()?.toLocalDateTime()

fun String?.parseLocalDateTime(): LocalDateTime? = this?.let {
    // runCatching turns any exception thrown by parseDateTime into null.
    runCatching {
        it.parseDateTime(DateFormatter.isoDateTime)
    }.getOrNull()
}

// Falls back to the ISO zoned format when the offset pattern does not match
private fun String.parseZonedDateTime(): ZonedDateTime? = try {
    ZonedDateTime.from(DateFormatter.isoDateTimeZone.parse(this))
} catch (e: DateTimeParseException) {
    parseIsoZonedDateTime(this)
} catch (e: Throwable) {
    null
}
