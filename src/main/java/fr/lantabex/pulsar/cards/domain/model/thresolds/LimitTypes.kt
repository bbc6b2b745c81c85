/*
 * Maps card limit codes to a title string resource and a withdrawal flag. Each companion lookup
 * scans the entries for an exact code match and falls back to UNKNOWN.
 */
package fr.lantabex.pulsar.cards.domain.model.thresolds

import fr.lantabex.pulsar.cards.R

enum class LimitTypes(
    val code: String,
    val title: Int,
    val isWithdrawal: Boolean
) {

    /**
     * The three payment types carry isWithdrawal false, and the five withdrawal entries below
     * carry true.
     */
    GLOBAL_PAYMENT("C_PAIE", R.string.U3, isWithdrawal = false),
    NATIONAL_PAYMENT("E_PAIE_F", R.string.W3, isWithdrawal = false),
    INTERNATIONAL_PAYMENT("E_PAIE_E", R.string.V3, isWithdrawal = false),

    GLOBAL_WITHDRAWAL("C_DABC", R.string.Y3, isWithdrawal = true),
    OWN_NETWORK_WITHDRAWAL("E_DAB_F_LOC", R.string.b4, isWithdrawal = true),
    NATIONAL_PARTNERS_WITHDRAWAL("E_DAB_F_CONF", R.string.c4, isWithdrawal = true),
    INTERNATIONAL_WITHDRAWAL("E_DABC_E_H_PART", R.string.Z3, isWithdrawal = true),
    INTERNATIONAL_PARTNERS_WITHDRAWAL("E_DABC_E_PART", R.string.a4, isWithdrawal = true),

    /**
     * UNKNOWN is the fallback for any unmatched code and shares GLOBAL_PAYMENT's title. Its false
     * flag keeps unrecognised codes in companion-card lists.
     */
    UNKNOWN("", R.string.U3, false);

    companion object {

        fun findTitleByCode(type: String): Int = values().find { it.code == type }?.title ?: UNKNOWN.title

        fun fromCode(name: String): LimitTypes = values().find { it.code == name } ?: UNKNOWN

        fun isWithdrawalByCode(code: String): Boolean = (values().find { it.code == code } ?: UNKNOWN).isWithdrawal

        /**
         * A companion card has no withdrawal limits (its withdrawal section is hidden), so every
         * withdrawal type is left out of its lists.
         */
        fun isExcludedForCompanionCard(code: String): Boolean = isWithdrawalByCode(code)
    }
}
