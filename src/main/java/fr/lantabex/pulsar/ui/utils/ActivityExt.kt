/*
 * Builds clickable text from string resources: arguments are resolved to strings, then passed with
 * the resource text to formatWithClickableAnnotation, with onClick as the action for clickable
 * parts.
 */
package fr.lantabex.pulsar.ui.utils

import android.app.Activity
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.FromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * Shortcut to build a ClickableSpan invoking [onClick] when clicked
 */
fun createClickableSpan(onClick: () -> Unit): ClickableSpan = object : ClickableSpan() {
    override fun onClick(widget: View) { onClick.invoke() }
}

/**
 * Format a string resource with clickable parts, [onClick] being invoked when one is clicked
 */
fun Activity.formatClickableResource(@StringRes resource: Int, vararg arguments: String, onClick: () -> Unit): CharSequence {
    // getText keeps the resource's styling spans, which getString would drop.
    val text = getText(resource)
    return applyClickableArgs(text, *arguments, onClick = onClick)
}

fun Activity.formatClickableFromResources(text: FromResources, onClick: () -> Unit): CharSequence {
    val resource = text.id
    // Each FromResources argument is resolved with this activity as context before formatting.
    val args = text.args.map { it.resolveString(context = this) }.toTypedArray()
    return formatClickableResource(resource, *args, onClick = onClick)
}

/**
 * Falls back to the unformatted text when formatWithClickableAnnotation returns null.
 */
fun applyClickableArgs(text: CharSequence, vararg arguments: String, onClick: () -> Unit): CharSequence =
    formatWithClickableAnnotation(SpannedString(text), arrayOf(*arguments), onClick = onClick) ?: text
