/*
 * Bundles the enrolment details with the eligibility status and type decoded from one server
 * response.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model

data class SecurPassRawInformation(
    val enrolmentInformation: SecurPassEnrolmentRawInformation,
    val eligibilityStatus: SecurPassEligibilityStatus,
    val eligibilityType: EligibilityType
)
