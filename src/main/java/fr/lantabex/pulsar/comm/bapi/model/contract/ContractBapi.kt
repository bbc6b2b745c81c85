/*
 * Jackson-built contract pairing optional identification and identity parts; either is null when
 * absent from the JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.contract

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ContractBapi
@JsonCreator
constructor(
    @JsonProperty("identification") val identification: ContractIdentificationBapi?,
    @JsonProperty("identity") val identity: ContractIdentityBapi?
)
