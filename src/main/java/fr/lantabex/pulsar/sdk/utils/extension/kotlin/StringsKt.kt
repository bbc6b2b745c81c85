/*
 * Parses HTML markup in a string into styled Spanned text in legacy mode.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

import android.text.Html
import android.text.Spanned

fun String.toSpanned(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
