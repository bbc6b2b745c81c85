/*
 * Describes one contract entry whose fields are all optional and Jackson-mapped, including a
 * nested list of eligibility items.
 */
package fr.lantabex.pulsar.comm.bapi.model.lifeinsurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Two Kotlin names differ from their JSON keys: subDate reads subscriptionDate and eligibilities
 * reads lifeInsuranceEligibilities. The date stays an unparsed String, so its format is never
 * checked here.
 */
data class LifeInsuranceContractItemBapi @JsonCreator constructor(
    @JsonProperty("contractId") @get:JsonProperty("contractId") val contractId: IdBapi? = null,
    @JsonProperty("status") @get:JsonProperty("status") val status: ShortTypologyBapi? = null,
    @JsonProperty("subscriptionDate") @get:JsonProperty("subscriptionDate") val subDate: String? = null,
    @JsonProperty("product") @get:JsonProperty("product") val product: ShortTypologyBapi? = null,
    @JsonProperty("balance") @get:JsonProperty("balance") val balance: AmountBapi? = null,
    @JsonProperty("lifeInsuranceEligibilities") @get:JsonProperty("lifeInsuranceEligibilities") val eligibilities: List<LifeInsuranceEligibilityItemBapi>? = null)
