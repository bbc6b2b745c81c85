package fr.lantabex.pulsar.sdk.utils.resourcefactory.string

import android.content.Context
import android.text.Spannable

/**
 * The span lambda runs again on every resolution, against the resolved text.
 */
data class SpannableText(
    val text: StringFactory,
    val span: Spannable.(context: Context) -> Unit
) : StringFactory() {

    // The span lambda is not taken into account for equality
    override fun equals(other: Any?): Boolean = other is SpannableText && other.text == text

    override fun hashCode(): Int = text.hashCode()
}
