/*
 * Wraps one contract-element state type under the JSON key typeEtatElementContrat, and the
 * simulations request sends a list of these.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.insurance

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi

/**
 * A key missing from incoming JSON leaves the value null.
 */
internal data class InsuranceStateTypeContractBlueWapi @JsonCreator constructor(
    @get:JsonProperty("typeEtatElementContrat")
    @param:JsonProperty("typeEtatElementContrat")
    val typeEtatElementContrat: CodeLabelTypeWapi? = null
)
