/*
 * Interprets a StringFactory tree against a Context, recursing into nested factories.
 * resolveCharSequence keeps spans where it can, while resolveString and interpret flatten the
 * result with toString.
 */
package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString

fun StringFactory.resolveString(
    context: Context
): String {
    return this.resolveCharSequence(context).toString()
}

fun StringFactory.resolveCharSequence(
    context: Context
): CharSequence {
    // Concat joins its parts with no separator and keeps their spans. FromTemplate replaces every
    // occurrence of each key, in map order, with the resolved text, so "Hi {n}" with {n} mapped to
    // "Ann" gives "Hi Ann" and the spans are lost.
    return when (this) {
        is Concat -> parts.joinToSpannable("") {
            it.resolveCharSequence(context)
        }
        is FromQuantityResources -> if (args.isEmpty()) {
            // Without args, the raw resource text is returned unformatted.
            context.resources.getQuantityString(id, quantity)
        } else {
            // Arguments are resolved to String first, so their spans are dropped.
            context.resources.getQuantityString(
                id,
                quantity,
                *args.map { it.resolveString(context) }.toTypedArray()
            )
        }
        is FromResources -> if (args.isEmpty()) {
            context.getString(id)
        } else {
            context.getString(id, *args.map { it.resolveString(context) }.toTypedArray())
        }
        is FromTemplate -> args.entries.fold(template) { acc, (key, factory) ->
            acc.replace(key, factory.resolveCharSequence(context).toString())
        }
        is Pure -> value
        is SpannableText -> {
            // The text is made spannable so the span lambda can set spans on it, then frozen into
            // a SpannedString.
            val spannable = SpannableString.valueOf(text.resolveCharSequence(context))
            span.invoke(spannable, context)
            SpannedString.valueOf(spannable)
        }
    }
}

// Same as joinToString, but keeps the spans of the joined parts
private fun <T> Iterable<T>.joinToSpannable(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): Spannable = joinTo(SpannableStringBuilder(), separator, prefix, postfix, limit, truncated, transform)

/**
 * The text of this factory in the given context, spans dropped.
 */
infix fun StringFactory.interpret(context: Context): String = resolveString(context)
