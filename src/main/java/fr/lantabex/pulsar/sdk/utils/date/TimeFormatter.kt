/*
 * Holds time-of-day DateTimeFormatter patterns built once, and exposes some of them through
 * getters that return the same shared instance each time.
 */
package fr.lantabex.pulsar.sdk.utils.date

import java.time.format.DateTimeFormatter
import java.util.Locale

object TimeFormatter {

    private val frenchTimeFormatter = DateTimeFormatter.ofPattern("HHmm", Locale.FRANCE)

    private val englishTimeFormatter = DateTimeFormatter.ofPattern("HHmm", Locale.ENGLISH)

    private val colonTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.FRANCE)

    /**
     * The quoted h is literal, so 09:05 formats as "09h05".
     */
    private val hTimeFormatter = DateTimeFormatter.ofPattern("HH'h'mm", Locale.FRANCE)

    val colonFormatter: DateTimeFormatter
        get() = colonTimeFormatter

    val hFormatter: DateTimeFormatter
        get() = hTimeFormatter

    val englishFormatter: DateTimeFormatter
        get() = englishTimeFormatter
}
