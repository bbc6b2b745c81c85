/*
 * Represents a money value as a double plus an ISO currency code, defaulting to the euro code,
 * built from DTOs, doubles or user text. Factories turn null inputs into zero or the euro code,
 * while the OrNull variants keep null. Most currency-aware rendering goes through one private
 * helper that locks a shared formatter from AmountFormatter, sets its currency and applies the
 * sign rules; a few renderers format directly instead.
 */
package fr.lantabex.pulsar.sdk.domain.model.amount

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.hasNoFraction
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeWhitespaces
import java.text.DecimalFormat
import java.util.Currency
import kotlin.math.abs
import kotlin.math.sign

data class Amount(val amount: Double = 0.0, val currency: String = CurrencySymbol.EUROS.code) {

    companion object {
        /**
         * Returns null when the DTO or its value is null, so a DTO without a value is not turned
         * into zero.
         */
        fun fromDtoOrNull(dto: AmountBapi?): Amount? {
            return dto?.value?.let { fromDto(dto) }
        }

        fun fromDto(dto: AmountBapi?): Amount {
            return Amount(
                amount = dto?.value.orZero(),
                currency = dto?.currencyCode ?: CurrencySymbol.EUROS.code
            )
        }

        fun fromDoubleOrNull(value: Double?, currencyCode: String? = null): Amount? {
            return value?.let { Amount(it, currencyCode ?: CurrencySymbol.EUROS.code) }
        }

        fun fromDouble(value: Double?, currencyCode: String? = null): Amount {
            return fromDoubleOrNull(value, currencyCode) ?: Amount()
        }

        fun fromString(value: String?, currencyCode: String? = null, defaultAmount: Double): Amount {
            return fromStringOrNull(value, currencyCode) ?: Amount(defaultAmount, currencyCode ?: CurrencySymbol.EUROS.code)
        }

        /**
         * Commas become dots and all whitespace is removed before parsing, so "1 234,56" gives
         * 1234.56; "1,234.56" becomes "1.234.56" and throws NumberFormatException, here and
         * through fromString, whose default applies only to null text.
         */
        fun fromStringOrNull(value: String?, currencyCode: String? = null): Amount? {
            return value?.replace(',', '.')
                ?.filterNot { it.isWhitespace() }
                ?.let(String::toDouble)
                ?.let { fromDoubleOrNull(it, currencyCode) }
        }
    }

    constructor(amount: Double?, currency: String?) : this(
        amount = amount ?: 0.0,
        currency = currency ?: CurrencySymbol.EUROS.code
    )

    /**
     * Widened to double with the euro code; 0.1f becomes 0.10000000149011612, which the
     * two-decimal formatters still show as 0,10.
     */
    constructor(amount: Float) : this(amount.toDouble())

    private fun formattedWithDecimalFormat(
        decimalFormat: DecimalFormat,
        addPositiveSign: Boolean,
        addNegativeSign: Boolean
    ): String {
        // A NaN amount or an empty currency formats as an empty string. The formatter is shared (and not thread-safe)
        // while view models map amounts on several IO threads at once.
        return if (amount.isNaN() || currency.isEmpty()) {
            ""
        } else synchronized(decimalFormat) {
            // Zero takes the other branch, so it never gets a plus sign; with addPositiveSign, 5.0
            // EUR renders "+5,00 €". Currency.getInstance throws for a code that is not an ISO
            // 4217 currency.
            if (isPositive && !isZero()) {
                decimalFormat.currency = Currency.getInstance(currency)
                decimalFormat.format(amount).let {
                    if (addPositiveSign) "+$it" else it
                }
            } else {
                decimalFormat.currency = Currency.getInstance(currency)
                decimalFormat.format(amount).let {
                    // Dropping the first character relies on the minus sign coming first, so -12.5
                    // EUR becomes "12,50 €".
                    if (!addNegativeSign && isNegative) it.drop(1) else it
                }
            }
        }
    }

    fun formatted(addPositiveSign: Boolean = false, addNegativeSign: Boolean = true): String {
        return formattedWithDecimalFormat(
            decimalFormat = AmountFormatter.formatterAmount,
            addPositiveSign = addPositiveSign,
            addNegativeSign = addNegativeSign
        )
    }

    fun formattedWithoutCentWhenNoDecimal(): String {
        return if (amount.hasNoFraction()) {
            formattedWithoutCentsAndWithThousandsSpace()
        } else {
            formatted()
        }
    }

    /**
     * Only exact zero returns null; a NaN amount passes and formats as an empty string.
     */
    fun formattedIfNotZeroOrNull(addPositiveSign: Boolean = false): String? {
        return if (amount != 0.0) {
            formatted(addPositiveSign = addPositiveSign)
        } else {
            null
        }
    }

    /**
     * Truncates toward zero and drops the sign, without grouping: -1234.99 EUR gives "1234"
     * followed by the symbol from getSymbolByCode.
     */
    fun formattedWithoutCents(): String {
        return "${abs(amount.toInt())} ${CurrencySymbol.getSymbolByCode(currency)}"
    }

    fun formattedWithoutCentsAndWithThousandsSpace(): String {
        return AmountFormatter.formatterAmountWithoutCentsAndWithThousandsSpace.format(amount)
    }

    /**
     * Two decimals with a comma and no grouping, keeping the minus: -1234.5 gives "-1234,50".
     */
    fun formattedWithoutCurrency(): String {
        return AmountFormatter.formatterDecimal.format(amount)
    }

    fun formattedWithInternationalCurrencyFormat(
        addPositiveSign: Boolean = false,
        addNegativeSign: Boolean = true
    ): String {
        return formattedWithDecimalFormat(
            decimalFormat = AmountFormatter.formatterInternationalAmount,
            addPositiveSign = addPositiveSign,
            addNegativeSign = addNegativeSign
        )
    }

    fun formattedWithExtraPrecisionInternationalCurrencyFormat(
        addPositiveSign: Boolean = false,
        addNegativeSign: Boolean = true
    ): String {
        return formattedWithDecimalFormat(
            decimalFormat = AmountFormatter.formatterExtraPrecisionInternationalAmount,
            addPositiveSign = addPositiveSign,
            addNegativeSign = addNegativeSign
        )
    }

    /**
     * Positive amounts carry a leading plus here, so the query "+12" matches 12.50 but not -12.50.
     */
    fun containsCriteria(criteria: String): Boolean {
        return formatted(addPositiveSign = true)
            .removeWhitespaces()
            .contains(criteria.removeWhitespaces(), ignoreCase = true)
    }

    /**
     * Keeps the left operand's currency with no conversion: 10 EUR plus 5 USD gives 15 EUR.
     */
    operator fun plus(other: Amount): Amount {
        return Amount(this.amount + other.amount, this.currency)
    }

    /**
     * Zero counts as positive; NaN is neither positive nor negative, since comparisons with NaN
     * are false.
     */
    val isPositive: Boolean
        get() = amount.sign >= 0

    val isNegative: Boolean
        get() = amount.sign < 0
}
