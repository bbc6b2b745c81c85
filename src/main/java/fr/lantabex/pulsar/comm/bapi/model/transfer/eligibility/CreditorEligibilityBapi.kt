/*
 * Names the creditor of an eligibility request by an id string and an idType typology.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.eligibility

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * Has the same fields and JSON keys as DebtorEligibilityBapi; both default to null.
 */
data class CreditorEligibilityBapi @JsonCreator constructor(
    @JsonProperty("id") @get:JsonProperty("id") val id: String? = null,
    @JsonProperty("idType") @get:JsonProperty("idType") val idType: ShortTypologyBapi? = null
)
