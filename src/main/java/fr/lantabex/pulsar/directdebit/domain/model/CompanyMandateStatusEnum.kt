/*
 * Maps mandate status codes to enum values with display string resources.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.ui.common.DirectDebitBaseStatusEnum

enum class CompanyMandateStatusEnum(val code: String, val label: Int) :
    DirectDebitBaseStatusEnum {
    TO_VALIDATE("1", R.string.a1),
    ACCEPTED("2", R.string.v0),
    REVOKED("4", R.string.Z0),
    NOT_VALIDATED("5", R.string.Q0);

    companion object {
        /**
         * Unknown codes, such as "3", fall back to NOT_VALIDATED instead of null. findByCodeOrNull
         * keeps null.
         */
        fun findByCode(code: String): CompanyMandateStatusEnum {
            return entries.firstOrNull { it.code == code } ?: NOT_VALIDATED
        }

        fun findByCodeOrNull(code: String): CompanyMandateStatusEnum? {
            return entries.firstOrNull { it.code == code }
        }

    }
}
