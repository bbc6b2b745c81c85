/*
 * Maps a money-direction flag to constants that carry a string resource id and tag text.
 */
package fr.lantabex.pulsar.coach.domain.model.enums

import fr.lantabex.pulsar.coach.R

enum class CoachNotificationTransactionsIncomeEnum(
    val isIncome: Boolean,
    val label: Int,
    val tagValue: String,
) {

    INCOME(
        isIncome = true,
        label = R.string.q1,
        tagValue = "entree argent",
    ),
    OUTCOME(
        isIncome = false,
        label = R.string.r1,
        tagValue = "sortie argent",
    ),
    ;

    companion object {
        /**
         * A null flag matches neither constant, so the result is null, while true gives INCOME and
         * false gives OUTCOME.
         */
        fun fromIsIncome(code: Boolean?) = entries.find { it.isIncome == code }
    }
}
