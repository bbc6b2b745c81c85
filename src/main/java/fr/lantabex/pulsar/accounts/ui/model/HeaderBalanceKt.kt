/*
 * Builds header balances and puts them into a TextView. Amounts are wrapped as actual balances,
 * while defaultHeaderBalance gives a placeholder from resources marked not actual. setBalanceText
 * branches on that flag: an actual amount keeps the view's text size but shrinks its decimal part
 * with a span, and a placeholder shrinks the whole view.
 */
@file:JvmName("HeaderBalanceKt")

package fr.lantabex.pulsar.accounts.ui.model

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.AttrRes
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.dimensionPixelSize

fun defaultHeaderBalance() = HeaderBalance(
    ColoredAmount(R.string.u6.fromResources(), R.attr.d),
    isActualAmount = false
)

fun TextView.setBalanceText(balance: HeaderBalance) {

    val valueCharSequence: CharSequence = if (balance.isActualAmount) {
        val spannable = SpannableString(balance.amount.value.resolveString(context))
        // The false flag means the size is in pixels, which matches the pixel dimension read here.
        val sizeSpan = AbsoluteSizeSpan(context.dimensionPixelSize(R.dimen.m), false)
        // Smaller size applies from the decimal separator to the end
        val startPosition = spannable.indexOf(",")
        // For the text 12,50 the comma is at index 2, so the span covers indices 2 to 5, that is
        // ",50".
        spannable.setSpan(sizeSpan, startPosition, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable
    } else {
        // The placeholder has no decimal part to span, so the whole view is set, in pixels, to
        // that same smaller size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dimensionPixelSize(R.dimen.m).toFloat())
        balance.amount.value.resolveString(context)
    }

    text = valueCharSequence
}

fun Amount?.amountToHeaderBalance(
    @AttrRes colorAttr: Int? = null
): HeaderBalance? {
    // A null amount gives null; any other amount keeps the default isActualAmount of true.
    return this?.let {
        ColoredAmount(
            amount = this,
            colorAttr = colorAttr
        ).coloredAmountToHeaderBalance()
    }
}

fun ColoredAmount.coloredAmountToHeaderBalance(): HeaderBalance {
    return HeaderBalance(this)
}
