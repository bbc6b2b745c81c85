package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON[AccountRef] - à utiliser dans les DTO
 */
data class AccountRefBapi @JsonCreator constructor(
    @JsonProperty("type")
    val type: String?,
    @JsonProperty("value")
    val value: String?
)
