/*
 * Pairs each direct-debit sequence code with a string resource label for display.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.directdebit.R

enum class SequenceType(val code: String, @StringRes val label: Int) {
    ONE_OFF(code = "OOFF", label = R.string.e2),
    FIRST(code = "FRST", label = R.string.d2),
    RECURRENT(code = "RCUR", label = R.string.o2),
    FINAL(code = "FNAL", label = R.string.c2),
    UNKNOWN(code = "", label = R.string.f2);

    companion object {
        /**
         * A null or unmatched code yields UNKNOWN, so every input resolves to an entry that has a
         * label resource.
         */
        fun fromCode(code: String?): SequenceType = entries.find { it.code == code } ?: UNKNOWN
    }
}
