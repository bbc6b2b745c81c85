package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON[BatchResponse] - à utiliser dans les DTO
 */
data class BatchResponseBapi @JsonCreator constructor(
    @JsonProperty("batchId")
    val batchId: String? = "",
    @JsonProperty("code")
    val code: String? = "",
    @JsonProperty("label")
    val label: String? = ""
)
