/*
 * Identifies a mandate list kind by code, each with an optional title resource.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.directdebit.R

enum class CoreMandateIndicatorListType(val code: String, @StringRes val title: Int?) {
    WHITE("1", R.string.m0),
    BLACK("2", R.string.l0),
    UNKNOWN("", null);

    companion object {
        fun findByCode(code: String): CoreMandateIndicatorListType {
            // Unmatched codes resolve to UNKNOWN, whose title is null, so callers must handle a
            // missing title.
            return entries.firstOrNull { it.code == code } ?: UNKNOWN
        }
    }

}
