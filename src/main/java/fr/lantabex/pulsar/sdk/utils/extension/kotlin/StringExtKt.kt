/*
 * Extension functions that normalise, capitalise, mask, check and convert strings, and build
 * styled Spanned text for Android views. Comparisons and filters that ignore diacritics go through
 * removeAccents, which decomposes characters and strips combining marks. capitalizeName chains
 * capitalizeParts, which calls capitalizeFirst on each piece. appendIcon uses the private
 * createIconSpan to load, tint and size a drawable.
 */
package fr.lantabex.pulsar.sdk.utils.extension.kotlin

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.webkit.URLUtil

import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.ui.utils.createClickableSpan
import fr.lantabex.pulsar.ui.utils.setSquareBounds
import fr.lantabex.pulsar.ui.utils.tintWithColorResource

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.text.Normalizer
import java.util.Locale

fun String.appendIcon(
    context: Context,
    @DrawableRes icon: Int,
    suffix: String = "",
    @DimenRes dimenRes: Int = R.dimen.icon_size,
    @AttrRes colorAttr: Int = R.attr.iconColor,
    onClick: () -> Unit = {}
): Spanned {
    // Placeholder character that the icon span is drawn over
    val iconChar = "\u00D8"
    // The placeholder is the last character, so both spans below address index length - 1.
    val result = SpannableString("${this}${suffix}$iconChar")
    result.setSpan(createClickableSpan(onClick), result.length - 1, result.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    // The click target and the drawn icon share that one character, and the dimension is read in
    // whole pixels.
    result.setSpan(createIconSpan(context, icon, context.resources.getDimensionPixelSize(dimenRes), colorAttr), result.length - 1, result.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    return result
}

fun String.boldSubstring(subString: String, ignoreCase: Boolean = true): Spanned {
    // Matching runs on accent-stripped copies, so "ecole" in "École" is found at 0, and those
    // indices then mark the original text.
    val startIndex = removeAccents().indexOf(subString.removeAccents(), startIndex = 0, ignoreCase = ignoreCase)
    val endIndex = startIndex + subString.length
    return SpannableString.valueOf(this).apply {
        // With no match startIndex is -1 and the text comes back unstyled.
        if (startIndex != -1) {
            setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}

private fun String.capitalizeParts(delimiter: String) = split(delimiter).joinToString(delimiter) { it.capitalizeFirst() }

/**
 * Lowercasing and then the three passes turn "JEAN-PIERRE D'ARC" into "Jean-Pierre D'Arc".
 */
fun String.capitalizeName() = lowercase(Locale.FRANCE)
    .capitalizeParts(" ")
    .capitalizeParts("-")
    .capitalizeParts("'")

fun String.maskEmail(char: String): String {
    val index = indexOf('@') - 2
    if (index > 0) {
        return replaceRange(IntRange(1, index), char.repeat(index))
    }
    return this
}

fun String.removeWhitespace(): String {
    return replace("\\s".toRegex(), "")
        .replace("•", "X")
}

fun String.startsWithAny(vararg values: String?): Boolean {
    val simpleSearchString = removeAccents()
    // The receiver is the prefix here: the result is true when any non-null value,
    // accent-stripped, begins with it, ignoring case.
    return values.any { it?.removeAccents()?.startsWith(simpleSearchString, ignoreCase = true) ?: false }
}

fun String.toAlphanumericLower() =
    removeAccents()
        .lowercase(Locale.ROOT)
        .replace("[^A-Za-z0-9 ]".toRegex(), "")

fun String.removeApostrophes(): String =
    replace("’", "")
        .replace("'", "")

private fun createIconSpan(context: Context, @DrawableRes resource: Int, sizeInPixel: Int, @AttrRes colorAttr: Int): ImageSpan {
    // Throws when the drawable cannot be loaded. The tint comes from a theme attribute, and
    // ALIGN_BOTTOM sets the icon on the line's bottom.
    val icon = ResourcesCompat.getDrawable(context.resources, resource, context.theme)
        ?: throw IllegalStateException("Resource $resource not found")

    icon.tintWithColorResource(context, colorAttr)
    icon.setSquareBounds(sizeInPixel)
    return ImageSpan(icon, ImageSpan.ALIGN_BOTTOM)
}

fun String.isValidUrl(): Boolean = URLUtil.isValidUrl(this)

fun String.isNineDigits(): Boolean = "^\\d{9}\$".toRegex().matches(this)

fun String.removeWhitespaces(): String = this.filter { !it.isWhitespace() }

fun String.commaToDot(): String = this.replace(',', '.')

fun String.dotToComma(): String = this.replace('.', ',')

/**
 * Comma decimals are accepted, so "3,5" gives 3.5, while unparsable text gives 0.0.
 */
fun String.toDoubleOrZero(): Double = try {
    commaToDot()
        .toDouble()
} catch (e: NumberFormatException) {
    0.0
}

fun String.capitalizeFirst(): String {
    return if (isNotEmpty()) {
        this[0].let {
            (if (it.isLowerCase()) it.toString().uppercase(Locale.FRANCE) else it.toString()) + substring(1)
        }
    } else {
        this
    }
}

fun String.toUpperFrench(): String = this.uppercase(Locale.FRANCE)

fun String.toLowerFrench(): String = this.lowercase(Locale.FRANCE)

fun String.toSimpleName(): String = this.removeAccents().removeSpecialChars()

fun String.removeSpecialChars(): String {
    return replace("[^A-Za-z\\d_ ]".toRegex(), "")
}

fun String.removeAccents(): String {
    return when {
        !Normalizer.isNormalized(this, Normalizer.Form.NFKD) -> {
            // NFKD splits "é" into "e" plus a combining mark, which \p{M} then removes.
            Normalizer.normalize(this, Normalizer.Form.NFKD).replace("\\p{M}".toRegex(), "")
        }
        else -> this
    }
}

fun String.humanizeUnderscores(): String {
    return capitalizeFirst().replace('_', ' ')
}

/**
 * A null string yields an empty stream; otherwise the stream emits one pair of key and string.
 */
fun String?.toPairObservable(key: String): Observable<Pair<String, String>> {
    return this?.let { item ->
        Single.just(item)
            .map { key to it }
            .toObservable()
    }
        ?: Observable.empty()
}
