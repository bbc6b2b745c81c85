/*
 * Pairs each outstanding-notification frequency with a numeric-string code, string resource id and
 * tag text.
 */
package fr.lantabex.pulsar.coach.domain.model.enums

import fr.lantabex.pulsar.coach.R

enum class CoachNotificationOutstandingFrequencyEnum(
    val code: String,
    val label: Int,
    val tagValue: String,
) {

    ONCE(
        code = "1",
        label = R.string.m0,
        tagValue = "une seule fois",
    ),
    ALWAYS(
        code = "2",
        label = R.string.l0,
        tagValue = "recurrente",
    ),
    ;

    companion object {
        /**
         * Codes are compared as strings, so "01" or null falls back to ONCE and only "2" yields
         * ALWAYS.
         */
        fun fromCode(code: String?) = entries.find { it.code == code } ?: ONCE
    }
}
