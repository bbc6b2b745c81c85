/*
 * Decodes a server SecurPass status response into SecurPassRawInformation, using safe calls so
 * that missing parts do not fail. Eligibility comes from the first eligibility entry only, and the
 * single status comes from the first SecurPass only, while every SecurPass is converted for the
 * list.
 */
@file:JvmName("SecurPassRawInformationKt")

package fr.lantabex.pulsar.securpass.domain.usecase.model

import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassStatusBapi
import fr.lantabex.pulsar.securpass.domain.usecase.model.mapper.toEligibilityStatus

/**
 * The isOsDeprecated flag is used only to derive the eligibility status.
 */
fun SecurPassStatusBapi.toSecurPassRawInformation(isOsDeprecated: Boolean): SecurPassRawInformation {
    // Entries after the first are ignored. A null entry, or a null mapping result, gives
    // UNDEFINED.
    val eligibility = securPassCheckStatus?.enrolmentEligibility?.eligibilityStatus?.firstOrNull()
    val roaStatusCode = securPassCheckStatus?.enrolmentInformation?.status?.code
    val icgStatusCode = securPassCheckStatus?.enrolmentInformation?.securPass?.firstOrNull()?.identity?.status?.code
    // The list is empty, not null, when there are no SecurPass entries.
    val securPassList = arrayListOf<SecurPassIdentification>().apply {
        securPassCheckStatus?.enrolmentInformation?.securPass?.forEach {
            this.add(it.toSecurPassIdentification())
        }
    }

    return SecurPassRawInformation(
        enrolmentInformation = SecurPassEnrolmentRawInformation(
            roaStatus = RoaStatus.fromServerValue(roaStatusCode),
            statusOfFirstSecurPass = IcgStatus.fromServerValue(icgStatusCode),
            unlockDate = securPassCheckStatus?.enrolmentInformation?.unlockDate,
            securPassList = securPassList
        ),
        eligibilityStatus = eligibility?.toEligibilityStatus(isOsDeprecated)
            ?: SecurPassEligibilityStatus.UNDEFINED,
        eligibilityType = EligibilityType.fromServerCode(eligibility?.eligibilityType?.code)
    )
}
