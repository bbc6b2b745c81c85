/*
 * Maps one life insurance contract from its BAPI model into a domain item, turns each nested
 * eligibility into a LifeInsuranceEligibilityItemEntity and converts the balance through
 * Amount.fromDtoOrNull.
 */
package fr.lantabex.pulsar.transfer.domain.model

import fr.lantabex.pulsar.comm.bapi.model.lifeinsurance.LifeInsuranceContractItemBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount

data class LifeInsuranceItemEntity(
    val contractId: String?,
    val status: String?,
    val product: String?,
    val balance: Amount?,
    val eligibilities: List<LifeInsuranceEligibilityItemEntity>?,
) {
    /**
     * A missing id, status label or product label becomes an empty string, and a null
     * eligibilities list becomes an empty list, so every field except balance is non-null when
     * built this way.
     */
    constructor(lifeInsuranceContractBapi: LifeInsuranceContractItemBapi) : this(
        contractId = lifeInsuranceContractBapi.contractId?.id.orEmpty(),
        status = lifeInsuranceContractBapi.status?.label.orEmpty(),
        product = lifeInsuranceContractBapi.product?.label.orEmpty(),
        balance = Amount.fromDtoOrNull(lifeInsuranceContractBapi.balance),
        eligibilities = lifeInsuranceContractBapi.eligibilities
            ?.map { LifeInsuranceEligibilityItemEntity(it) }
            .orEmpty(),
    )
}
