package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Name/value parameter used to authenticate against a realm (bank sync).
 *
 */
data class AuthenticateParameterMeniga @JsonCreator constructor(
        @JsonProperty("name") val name: String?,
        @JsonProperty("value") val value: String?
)
