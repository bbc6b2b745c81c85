/*
 * Maps two-digit personal loan codes to loan types and string resource ids, with UNKNOWN as the
 * fallback.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums

import fr.lantabex.pulsar.subscriptionmanagement.R

enum class PersonalLoanTypeEnum(private val code: String, val label: Int) {
    CAR("01", R.string.f),
    WORK("02", R.string.W1),
    CASH("03", R.string.g),
    STUDENT("04", R.string.S1),
    CONSOLIDATION_LOAN("05", R.string.s),
    UNKNOWN("", R.string.I0);

    companion object {

        /**
         * Matching is exact, so "1" does not match "01" and yields UNKNOWN, as null does.
         */
        fun findByCode(code: String?): PersonalLoanTypeEnum {
            return values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
