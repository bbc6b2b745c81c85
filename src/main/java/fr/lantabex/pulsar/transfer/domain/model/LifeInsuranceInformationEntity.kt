/*
 * Builds a life insurance summary from an eligibility response, and uses isUnreachableResponse on
 * the response code to decide whether the summary is partial.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.comm.bapi.model.lifeinsurance.LifeInsuranceRequestEligibilityResponseBapi

data class LifeInsuranceInformationEntity(
    val lifeInsuranceContracts: List<LifeInsuranceItemEntity>?,
    val isPartial: Boolean,
) {
    /**
     * If eligibility, characteristics or contracts is null, the list is empty rather than null,
     * because orEmpty applies to the result of the whole safe-call chain.
     */
    constructor(
        lifeInsuranceEligibilityBapi: LifeInsuranceRequestEligibilityResponseBapi,
    ) : this(
        lifeInsuranceContracts = lifeInsuranceEligibilityBapi.eligibility
            ?.characteristics?.contracts?.map { LifeInsuranceItemEntity(it) }
            .orEmpty(),
        isPartial = lifeInsuranceEligibilityBapi.eligibility?.response?.code.isUnreachableResponse(),
    )
}
