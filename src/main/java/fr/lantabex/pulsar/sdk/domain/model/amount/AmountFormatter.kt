/*
 * Holds shared French-locale DecimalFormat instances that Amount uses to render values with or
 * without currency, grouping and cents.
 */
package fr.lantabex.pulsar.sdk.domain.model.amount

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

object AmountFormatter {
    val formatterDecimal: DecimalFormat =
        NumberFormat.getNumberInstance(Locale.FRANCE) as DecimalFormat

    val formatterAmount: DecimalFormat = createAmountFormatter(
        formatPattern = "###,###.## \u00a4",
        maximumFractionDigits = 2
    )

    val formatterAmountWithoutCentsAndWithThousandsSpace: DecimalFormat = createAmountFormatter(
        formatPattern = "###,### \u00a4",
        maximumFractionDigits = 0,
        minimumFractionDigits = 0
    )

    /**
     * The doubled currency sign prints the ISO code instead of the symbol, e.g. 1234.5 in euros as
     * "1 234,50 EUR".
     */
    val formatterInternationalAmount: DecimalFormat = createAmountFormatter(
        formatPattern = "###,###.## \u00a4\u00a4",
        maximumFractionDigits = 2
    )

    val formatterExtraPrecisionInternationalAmount: DecimalFormat = createAmountFormatter(
        formatPattern = "###,###.###### \u00a4\u00a4",
        maximumFractionDigits = 6
    )

    /**
     * Replaces the locale's default pattern, so formatterDecimal always shows exactly two decimals
     * and no grouping.
     */
    init {
        formatterDecimal.applyPattern("0.00")
    }

    private fun createAmountFormatter(
        formatPattern: String,
        maximumFractionDigits: Int,
        minimumFractionDigits: Int = 2
    ): DecimalFormat {
        return DecimalFormat(formatPattern, DecimalFormatSymbols(Locale.FRANCE)).apply {
            this.maximumFractionDigits = maximumFractionDigits
            // minimumFractionDigits defaults to 2, so whole amounts still show cents, 12 as "12,00
            // €"; only the no-cents formatter sets it to 0.
            this.minimumFractionDigits = minimumFractionDigits
        }
    }
}
