/*
 * Builds the status presentation for a CompanyMandate by parsing its status code into a
 * CompanyMandateStatusEnum, picking a drawable and style pair for that status, and setting whether
 * it is shown only on the detail view. fromDto looks up the same code three times, once for each
 * field, each with the same empty-string fallback.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates

import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandate
import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandateStatusEnum
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebitStatusDesign

data class CompanyMandateUIStatusModel(
    val status : CompanyMandateStatusEnum,
    val statusDesign : DirectDebitStatusDesign,
    val isDisplayedOnlyOnDetail : Boolean
) {
    companion object {
        /**
         * A null status or null code is passed to findByCode as an empty string, so the result for
         * a missing status depends only on findByCode.
         */
        fun fromDto(dto : CompanyMandate) = CompanyMandateUIStatusModel(
            status = CompanyMandateStatusEnum.findByCode(dto.status?.code ?: ""),
            statusDesign = when (CompanyMandateStatusEnum.findByCode(dto.status?.code ?: "")) {
                // This when has no else branch, so it compiles only while the enum has exactly
                // these four entries; a new entry must be given a design here.
                CompanyMandateStatusEnum.TO_VALIDATE -> DirectDebitStatusDesign(
                    R.drawable.d,
                    R.style.d
                )
                CompanyMandateStatusEnum.NOT_VALIDATED -> DirectDebitStatusDesign(
                    R.drawable.a,
                    R.style.b
                )
                CompanyMandateStatusEnum.ACCEPTED -> DirectDebitStatusDesign(
                    R.drawable.c,
                    R.style.c
                )
                CompanyMandateStatusEnum.REVOKED -> DirectDebitStatusDesign(
                    R.drawable.b,
                    R.style.a
                )
            },
            isDisplayedOnlyOnDetail = when (CompanyMandateStatusEnum.findByCode(dto.status?.code ?: "")) {
                // Since the enum has only these four entries, only ACCEPTED reaches else, so only
                // an accepted mandate is flagged true.
                CompanyMandateStatusEnum.REVOKED -> false
                CompanyMandateStatusEnum.NOT_VALIDATED -> false
                CompanyMandateStatusEnum.TO_VALIDATE -> false
                else -> true
            },
        )
    }
}
