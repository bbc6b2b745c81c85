/*
 * Pairs a displayable text factory with a theme color attribute and, when no attribute is given,
 * picks one from the amount's sign. Each secondary constructor ends up in the primary one: it
 * formats the Amount through formatted() and runs the sign test through pickColorAttr. The
 * attribute is only resolved to a color when coloredValue or resolveColor applies it against a
 * theme.
 */
package fr.lantabex.pulsar.sdk.ui.amount

import android.content.Context
import androidx.annotation.AttrRes
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.utils.coloredText
import fr.lantabex.pulsar.ui.utils.getThemeColor

data class ColoredAmount(val value: StringFactory, @AttrRes val colorAttr: Int) {

    constructor(text: String, @AttrRes colorAttr: Int = R.attr.i) : this(fromText(text), colorAttr)

    /**
     * A null colorAttr falls back to the sign-based choice with the companion defaults, while an
     * explicit one wins even if it does not match the sign.
     */
    constructor(amount: Amount = Amount(), @AttrRes colorAttr: Int? = null, addPositiveSign: Boolean = true) : this(
            fromText(amount.formatted(addPositiveSign)), colorAttr ?: pickColorAttr(amount.amount)
    )

    constructor(amount: Amount, @AttrRes positiveColorAttr: Int, @AttrRes negativeColorAttr: Int,
                @AttrRes zeroColorAttr: Int) : this(fromText(amount.formatted(true)),
            pickColorAttr(amount.amount, positiveColorAttr, negativeColorAttr, zeroColorAttr))

    constructor(amount: Double, @AttrRes positiveColorAttr: Int, @AttrRes negativeColorAttr: Int,
                @AttrRes zeroColorAttr: Int) : this(Amount(amount), positiveColorAttr, negativeColorAttr,
            zeroColorAttr)

    val coloredValue: StringFactory get() = coloredText(colorAttr, value)

    fun resolveColor(context: Context): Int = context.getThemeColor(colorAttr)

    companion object {

        // Zero and -0.0 take zeroColorAttr, and so does NaN because both comparisons are false;
        // for example -0.01 returns negativeColorAttr.
        fun pickColorAttr(amount: Double, @AttrRes positiveColorAttr: Int = R.attr.f,
                          @AttrRes negativeColorAttr: Int = R.attr.a, @AttrRes zeroColorAttr: Int = R.attr.i): Int =
                when {
                    amount > 0 -> positiveColorAttr
                    amount < 0 -> negativeColorAttr
                    else -> zeroColorAttr
                }
    }
}
