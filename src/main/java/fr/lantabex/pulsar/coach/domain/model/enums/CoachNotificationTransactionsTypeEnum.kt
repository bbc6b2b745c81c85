/*
 * Pairs each transaction type with a lookup code, string resource id and tag text.
 */
package fr.lantabex.pulsar.coach.domain.model.enums

import fr.lantabex.pulsar.coach.R

enum class CoachNotificationTransactionsTypeEnum(
    val code: String,
    val label: Int,
    val tagValue: String,
) {

    DEBIT(
        code = "PRELEVEMENT",
        label = R.string.v1,
        tagValue = "prelevement",
    ),
    TRANSFER(
        code = "VIREMENT",
        label = R.string.w1,
        tagValue = "virement",
    ),
    CARD_PAYMENT(
        code = "CB",
        label = R.string.s1,
        tagValue = "carte bancaire",
    ),
    CHECK(
        code = "CHEQUE",
        label = R.string.u1,
        tagValue = "cheques",
    ),
    CASH(
        code = "ESPECE",
        label = R.string.t1,
        tagValue = "especes",
    ),
    ;

    companion object {
        /**
         * The match on code is exact and case-sensitive, so null, "cb" or any unknown code falls
         * back to DEBIT and callers cannot tell a real DEBIT from a miss.
         */
        fun fromCode(code: String?) = entries.find { it.code == code } ?: DEBIT
    }
}
