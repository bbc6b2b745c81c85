/*
 * Single-field Jackson model that reads and writes a nullable beneficiary group label under one
 * JSON key.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike the batch responses, it does not extend HalResource.
 */
data class DecisionOperationTrayViewAddingBeneficiaryBapi @JsonCreator constructor(
    @JsonProperty("beneficiaryGroupLabel")
    @get:JsonProperty("beneficiaryGroupLabel")
    val beneficiaryGroupLabel: String?
)
