package fr.lantabex.pulsar.accountssdk.ui.adapters

import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.highlightMatches as highlightMatchesUi

/**
 * Colorizes the matches of [regex] in this [TextView]
 *
 * [regex] query as a regex
 * [defaults] passed through to the underlying highlighting
 * [matches] additional spans applied to the matches
 */
fun TextView.highlightMatches(
    regex: Regex,
    defaults: List<CharacterStyle>,
    matches: List<CharacterStyle> = emptyList(),
) = highlightMatchesUi(
    regex,
    defaults,
    listOf(
        TextAppearanceSpan(context, R.style.HighlightTextAppearance),
        BackgroundColorSpan(context.getThemeColor(R.attr.highlightBackgroundColor)),
    ) + matches,
)

/**
 * Colorizes the matches of [regex] in a formatted amount, the same way as [highlightMatches]
 */
fun TextView.highlightAmountMatches(
    regex: Regex,
    defaults: List<CharacterStyle>,
    matches: List<CharacterStyle> = emptyList(),
) = highlightMatches(regex, defaults, matches)

/**
 * Regex allowing an optional whitespace after each character: given "ba" it also matches "b a"
 */
fun String.toFuzzyRegex() = map {
    "${Regex.escape(it.toString())}\\s?"
}.joinToString("").toRegex()

/**
 * Case insensitive literal regex
 */
fun String.toIgnoreCaseRegex() = toRegex(setOf(RegexOption.IGNORE_CASE, RegexOption.LITERAL))
