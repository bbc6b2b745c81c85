/*
 * Holds the enrolment fields taken from a server status response, including every SecurPass found.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

data class SecurPassEnrolmentRawInformation(
    val roaStatus: RoaStatus,
    val statusOfFirstSecurPass: IcgStatus,
    val unlockDate: String?,
    val securPassList: List<SecurPassIdentification>
)
