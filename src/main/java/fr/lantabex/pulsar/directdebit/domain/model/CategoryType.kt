/*
 * Maps a category code string to an enum entry that carries a string resource label.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.directdebit.R

enum class CategoryType(val code: String, @StringRes val label: Int) {
    CORE("1", R.string.T1), B2B("2", R.string.W1),

    UNKNOWN("", R.string.f2);

    companion object {
        /**
         * Returns the first entry whose code equals the input, or UNKNOWN when none matches.
         */
        fun fromCode(code: String): CategoryType = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
