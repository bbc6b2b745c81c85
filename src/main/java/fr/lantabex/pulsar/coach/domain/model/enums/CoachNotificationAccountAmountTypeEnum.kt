/*
 * Pairs each account-amount direction with its code, string resource id and tag text.
 */
package fr.lantabex.pulsar.coach.domain.model.enums

import fr.lantabex.pulsar.coach.R

enum class CoachNotificationAccountAmountTypeEnum(
    val code: String,
    val label: Int,
    val tagValue: String,
) {

    OVER(
        code = "Max",
        label = R.string.S,
        tagValue = "au dessus de",
    ),
    BELOW(
        code = "Min",
        label = R.string.R,
        tagValue = "en dessous de",
    ),
    ;

    companion object {
        /**
         * Null or unmatched codes, even "min", yield OVER.
         */
        fun fromCode(code: String?) = entries.find { it.code == code } ?: OVER
    }
}
