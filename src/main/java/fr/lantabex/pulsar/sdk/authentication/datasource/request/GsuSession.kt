/*
 * Holds an access token, a client id and a gateway URL.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The constructor parameters and the getters carry the same names, so Jackson reads and writes the
 * same keys. All three fields are nullable.
 */
data class GsuSession @JsonCreator constructor(
        @JsonProperty("accessToken") @get:JsonProperty("accessToken") val accessToken: String?,
        @JsonProperty("clientId") @get:JsonProperty("clientId") val clientId: String?,
        @JsonProperty("urlAsGateway") @get:JsonProperty("urlAsGateway") val urlAsGateway: String?
)
