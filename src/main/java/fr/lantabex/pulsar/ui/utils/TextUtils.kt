/*
 * Builds StringFactory text: a whole-string span colored from the theme, an article resource
 * chosen by whether the word starts with a vowel, and bullet spans.
 */
package fr.lantabex.pulsar.ui.utils

import fr.lantabex.pulsar.ui.R
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.AttrRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.SpannableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * The color attribute is looked up with the context passed to the lambda, not when coloredText is
 * called.
 */
fun coloredText(
    @AttrRes colorAttr: Int,
    text: StringFactory
) = SpannableText(text) { context ->
    setSpan(
        ForegroundColorSpan(context.getThemeColor(colorAttr)),
        0,
        length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

internal fun withVowelAwareArticle(string: String): StringFactory {
    val articleRes = getVowelArticleRes(string)
    return fr.lantabex.pulsar.sdk.utils.resourcefactory.string.concat(
        fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources(articleRes),
        string
    )
}

fun getVowelArticleRes(string: String): Int {
    // first() throws on an empty string; 'y' counts as a vowel, so "yes" gets the before-vowel
    // article.
    return if (string.first().lowercaseChar() in listOf('a', 'e', 'i', 'o', 'u', 'y')) {
        R.string.article_before_vowel
    } else {
        R.string.article_before_consonant
    }
}

@Suppress("unused")
fun String.bulletedText(bulletGapWidth: Int = 20, start: Int = 0, end: Int = length) = SpannableString(this)
    .also { it.applyBullet(bulletGapWidth, start, end) }

fun SpannableString.applyBullet(
    bulletGapWidth: Int = 20,
    start: Int = 0,
    end: Int = length
) {
    setSpan(BulletSpan(bulletGapWidth), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}
