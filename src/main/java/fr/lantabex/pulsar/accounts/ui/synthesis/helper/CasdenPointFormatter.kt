/*
 * Formats point counts as French-locale whole numbers with digit grouping, wrapped as a
 * StringFactory; a null count gives null.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import java.text.NumberFormat
import java.util.Locale

object CasdenPointFormatter {
    private val numberFormat = NumberFormat
        .getInstance(Locale.FRENCH)
        .apply {
            // Rounds to whole points, half-even by default, so 1234.5 gives 1 234 once grouped.
            maximumFractionDigits = 0
            isGroupingUsed = true
        }


    fun formatPoints(points: Float?): StringFactory? {
        return points?.let { pts ->
            numberFormat.format(pts).fromText()
        }
    }
}
