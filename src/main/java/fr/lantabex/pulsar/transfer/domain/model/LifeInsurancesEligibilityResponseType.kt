/*
 * Lists the response codes that mark an eligibility result as partial.
 */
package fr.lantabex.pulsar.transfer.domain.model

enum class LifeInsurancesEligibilityResponseType(val response: String) {
    PARTIAL_BPCE_UNREACHABLE("BPCE.unreachable"),
    PARTIAL_CNP_UNREACHABLE("CNP.unreachable"),
}
