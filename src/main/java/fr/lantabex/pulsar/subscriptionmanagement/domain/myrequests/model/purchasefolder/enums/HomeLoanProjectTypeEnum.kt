/*
 * Maps home loan project codes "0" to "4" to project types and their string resource ids.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums

import fr.lantabex.pulsar.subscriptionmanagement.R

enum class HomeLoanProjectTypeEnum(private val code: String, val label: Int) {
    PROPERTY_PURCHASE("0", R.string.K1),
    LAND_PURCHASE("1", R.string.K0),
    BUILDING("2", R.string.e),
    LOAN_REPURCHASE("3", R.string.M0),
    WORKS("4", R.string.X1);

    companion object {

        /**
         * There is no fallback entry, so a null or unmatched code such as "5" yields null, and
         * callers must handle it.
         */
        fun findByCode(code: String?) = values().find { it.code == code }
    }
}
