/*
 * Maps a periodicity code to a period with an optional string resource for its text.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.directdebit.R

enum class LimitedStatusPeriodicity(val code: String, val message: Int?) {
    WEEKLY("1", R.string.g0),
    MONTHLY("2", R.string.h0),
    QUARTERLY("3", R.string.i0),
    HALF_YEARLY("4", R.string.f0),
    ANNUAL("5", R.string.e0),
    UNDETERMINED("Z", null);

    companion object {
        /**
         * Unmatched codes, such as "7", give UNDETERMINED, whose message is null.
         */
        fun fromCode(code: String) = entries.firstOrNull { it.code == code } ?: UNDETERMINED
    }
}
