/*
 * Lists the placements where a promotional native ad can appear, each tying a sub-feature to a
 * family string and a code string. findByFamily turns a family string back into its position.
 */
package fr.lantabex.pulsar.promo.domain.model

enum class PromoPosition(
    val feature: PromoNativeAdSubFeature,
    val family: String,
    val code: String
) {
    ACCOUNTS_ACCOUNT(
        feature = PromoNativeAdSubFeature.ACCOUNT,
        family = "app_comptes_compte",
        code = "1"
    ),
    ACCOUNTS_REVOLVING(
        feature = PromoNativeAdSubFeature.ACCOUNT,
        family = "app_comptes_credit_revolving",
        code = "2"
    ),
    ACCOUNTS_SAVINGS(
        feature = PromoNativeAdSubFeature.ACCOUNT,
        family = "app_comptes_epargne",
        code = "3"
    ),
    ACCOUNTS_INVESTMENT(
        feature = PromoNativeAdSubFeature.ACCOUNT,
        family = "app_comptes_placement_financier",
        code = "4"
    ),
    ACCOUNTS_INSURANCES(
        feature = PromoNativeAdSubFeature.ACCOUNT,
        family = "app_comptes_assurance",
        code = "5"
    ),
    ACCOUNTS_MORTGAGE(
        feature = PromoNativeAdSubFeature.ACCOUNT,
        family = "app_comptes_credit",
        code = "6"
    ),
    ACCOUNTS_OTHERS(
        feature = PromoNativeAdSubFeature.ACCOUNT,
        family = "app_comptes_autre",
        code = "7"
    ),
    /**
     * Only constant under INSURANCE; every ACCOUNTS_ constant uses ACCOUNT.
     */
    INSURANCE_OTHERS(
        feature = PromoNativeAdSubFeature.INSURANCE,
        family = "app_assurance_autre",
        code = "8"
    ),
    /**
     * Only constant under COACH.
     */
    COACH_PROMO(
        feature = PromoNativeAdSubFeature.COACH,
        family = "app_budget_abonnement",
        code = "9"
    ),
    /**
     * Its code jumps from 9 to 17; codes are strings and nothing here needs them consecutive.
     */
    ACCOUNTS_FUNDING(
        feature = PromoNativeAdSubFeature.ACCOUNT,
        family = "app_comptes_financing",
        code = "17"
    )
    ;

    companion object {
        /**
         * Exact, case-sensitive match on family; null or an unknown family returns null, and since
         * families are unique at most one constant matches.
         */
        fun findByFamily(family: String?): PromoPosition? = values().firstOrNull { it.family == family }
    }
}
