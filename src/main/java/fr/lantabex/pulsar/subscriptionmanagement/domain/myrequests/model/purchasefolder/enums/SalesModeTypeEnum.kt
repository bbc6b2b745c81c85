/*
 * Maps sales-mode codes to face-to-face, remote or online selling, with string resource ids for
 * display.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums

import fr.lantabex.pulsar.subscriptionmanagement.R

enum class SalesModeTypeEnum(val code: String, val label: Int) {
    FACE_TO_FACE("0", R.string.N),
    REMOTE("1", R.string.L1),
    ONLINE("2", R.string.p1),
    UNKNOWN("X", R.string.I0);

    companion object {

        /**
         * Null or unmatched codes return UNKNOWN, and "X", its own code, returns it too.
         */
        fun findByCode(code: String?): SalesModeTypeEnum {
            return values().firstOrNull { it.code == code } ?: UNKNOWN
        }
    }
}
