/*
 * Decides whether a response code is one of the partial unreachable codes listed in
 * LifeInsurancesEligibilityResponseType.
 */
@file:JvmName("LifeInsuranceInformationEntityKt")

package fr.lantabex.pulsar.transfer.domain.model

internal fun String?.isUnreachableResponse(): Boolean = isPartialUnreachableCode()

private fun String?.isPartialUnreachableCode(): Boolean {
    // A null code, or any string other than these two response values, returns false.
    return when (this) {
        LifeInsurancesEligibilityResponseType.PARTIAL_BPCE_UNREACHABLE.response,
        LifeInsurancesEligibilityResponseType.PARTIAL_CNP_UNREACHABLE.response,
        -> true
        else -> false
    }
}
