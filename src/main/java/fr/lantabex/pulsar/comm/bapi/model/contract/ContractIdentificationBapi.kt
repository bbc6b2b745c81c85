/*
 * Jackson-built contract identification that combines a structured IdBapi contract id with a
 * string customer reference, both nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class ContractIdentificationBapi
@JsonCreator
constructor(
    @JsonProperty("contractId") val contractId: IdBapi?,
    @JsonProperty("customerReference") val customerReference: String?
)
