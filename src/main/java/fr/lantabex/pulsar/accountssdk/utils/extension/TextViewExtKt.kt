/*
 * Binds optional strings and amounts to TextViews and hides the view when the text is null or
 * blank. setAmount resolves the amount's StringFactory and applies its theme colour attribute.
 */
package fr.lantabex.pulsar.accountssdk.utils.extension

import android.view.View
import android.widget.TextView
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.getThemeColor

internal fun TextView.setAmount(amount: ColoredAmount?) {
    setTextOrGone(amount?.value?.resolveString(context))
    setAmountColor(amount?.colorAttr)
}

internal fun TextView.setAmountColor(color: Int?) {
    // A null colour leaves the current text colour in place. The value is a theme attribute,
    // resolved through getThemeColor.
    color?.also { setTextColor(context.getThemeColor(it)) }
}

internal fun TextView.setFactoryText(value: StringFactory?) = setTextOrGone(value?.resolveString(context))

/**
 * INVISIBLE keeps the view's layout space, unlike setTextOrGone. Blank text such as "  " is still
 * assigned even though the view is hidden.
 */
internal fun TextView.setTextOrInvisible(value: String?) {
    visibility = if (value.isNullOrBlank()) View.INVISIBLE else View.VISIBLE
    text = value
}

internal fun TextView.setTextOrGone(value: String?) {
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
    text = value
}
