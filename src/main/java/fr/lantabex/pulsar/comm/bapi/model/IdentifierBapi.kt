package fr.lantabex.pulsar.comm.bapi.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON[identifier] - à utiliser dans les DTO
 */
data class IdentifierBapi(
        @JsonProperty("entityCode")
        val entityCode: String? = null,
        @JsonProperty("id")
        val id: String? = null
)
