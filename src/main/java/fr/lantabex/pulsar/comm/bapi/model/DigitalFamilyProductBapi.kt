package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON[DigitalFamilyProduct] - à utiliser dans les DTO
 */
data class DigitalFamilyProductBapi @JsonCreator constructor(
    @JsonProperty("code")
    val code: String?=null,
    @JsonProperty("label")
    val label: String?=null
)
