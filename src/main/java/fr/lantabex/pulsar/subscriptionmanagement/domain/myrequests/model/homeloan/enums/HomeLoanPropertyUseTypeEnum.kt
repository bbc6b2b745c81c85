/*
 * Ties each property use code, the digits "0" to "7" plus "X" and "Z", to a string resource label,
 * and resolves codes back to entries.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.subscriptionmanagement.R

enum class HomeLoanPropertyUseTypeEnum(private val code: String, @StringRes val label: Int) {
    MAIN_RESIDENCE("0", R.string.N0),
    SECONDARY_RESIDENCE("1", R.string.O1),
    PROFESSIONAL_OR_MIXED("2", R.string.w1),
    MAIN_RESIDENCE_TENANT("3", R.string.O0),
    SECONDARY_RESIDENCE_TENANT("4", R.string.P1),
    PROFESSIONAL_OR_MIXED_TENANT("5", R.string.x1),
    TENANT("6", R.string.T1),
    NOT_OEPRATED("7", R.string.j1),
    UNDETERMINED("X", R.string.U1),
    OTHER("Z", R.string.v1);

    companion object {
        /**
         * The match is exact and case-sensitive, so a null or unknown code gives null, and "x"
         * finds nothing.
         */
        fun findByCode(code: String?): HomeLoanPropertyUseTypeEnum? {
            return entries.firstOrNull { it.code == code }
        }
    }
}
