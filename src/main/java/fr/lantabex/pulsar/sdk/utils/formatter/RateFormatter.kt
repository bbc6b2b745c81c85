/*
 * Formats rates with one shared French-locale DecimalFormat: at least one integer digit, exactly
 * two decimals, then " %".
 */
package fr.lantabex.pulsar.sdk.utils.formatter

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object RateFormatter {
    private val decimalFormat: DecimalFormat =
        (NumberFormat.getNumberInstance(Locale.FRANCE) as DecimalFormat).apply {
            applyPattern("#0.00")
        }

    fun formatRate(rate: Double): String {
        // For example, 3.5 gives "3,50 %" and 0.125 gives "0,12 %" under the default half-even
        // rounding.
        return decimalFormat.format(rate) + " %"
    }

    fun formatRateFloat(rate: Float): String {
        return decimalFormat.format(rate) + " %"
    }
}
