package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON[Amount] - à utiliser dans les DTO
 */
data class AmountBapi @JsonCreator constructor(
    @JsonProperty("value")
    val value: Double?=null,
    @JsonProperty("currencyCode")
    val currencyCode: String?=null
)
