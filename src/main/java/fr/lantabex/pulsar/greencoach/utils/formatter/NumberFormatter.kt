/*
 * Formats doubles as French-locale display strings, with half-up rounding: values below 1 keep one
 * decimal and all others are rounded to whole numbers. formatPercent reuses that rounding.
 */
package fr.lantabex.pulsar.greencoach.utils.formatter

import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

/**
 * Helper class to format double number only for display
 */
object NumberFormatter {
    private val frenchFormat = NumberFormat.getInstance(Locale.FRENCH)

    fun toCommaDecimal(text: String): String {
        return text.replace(".", ",")
    }

    /**
     * Both branches set the digits and rounding mode because the shared instance keeps whatever
     * the last call left. For example, 0.25 gives "0,3" and 2.5 gives "3".
     */
    fun formatRounded(value: Double) = if (value < 1) {
        frenchFormat.maximumFractionDigits = 1
        frenchFormat.roundingMode = RoundingMode.HALF_UP
        frenchFormat.format(value)
    } else {
        frenchFormat.maximumFractionDigits = 0
        frenchFormat.roundingMode = RoundingMode.HALF_UP
        frenchFormat.format(value)
    }

    fun formatPercent(value: Double, total: Double) =
        toCommaDecimal(formatRounded(value / total * 100))
}
