package fr.lantabex.pulsar.securpass.ui.controller.friendlyname

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

/**
 * Filtre de saisie dans la zone de texte du nom de facile de la carte
 */
class SecurPassFriendlyNameFilter : InputFilter {
    /**
     * Returning null keeps the typed or pasted text as is. Returning "" drops it.
     */
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        source ?: return null
        // The whole source must match. One character outside the allowed set rejects the entire
        // insertion. Empty input matches and is kept.
        return if (namePattern.matcher(source).matches()) null else ""
    }

    companion object {
        private val namePattern: Pattern = Pattern.compile(
            "^[a-zA-Z0-9.\\-\\/+=@_' éèêëàâäôöûüîïÉÈÊËÀÂÄÔÖÛÜÎÏ%çùÇ\\*:,\\(\\)]*\$"
        )
    }
}
