/*
 * Folds strings to ASCII for comparison. NFD splits accented letters into a base letter plus
 * combining marks, the regex drops every non-ASCII character, and then case is changed using the
 * root locale.
 */
package fr.lantabex.pulsar.accountssdk.utils

import java.text.Normalizer
import java.util.Locale

fun String.normalizeLowerCase(): String {
    val normalized = Normalizer.normalize(
        this,
        Normalizer.Form.NFD
    )

    // For example, "Élé" decomposes into E, accent, l, e, accent; removing the accents leaves
    // "Ele", which becomes "ele".
    return Regex("[^\\p{ASCII}]").replace(
        normalized,
        ""
    ).lowercase(
        Locale.ROOT
    )
}

fun String.normalizeUpperCase(): String {
    val normalized = Normalizer.normalize(
        this,
        Normalizer.Form.NFD
    )

    return Regex("[^\\p{ASCII}]").replace(
        normalized,
        ""
    ).uppercase(
        Locale.ROOT
    )
}
