package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request to add a bank connection (bank sync).
 *
 */
data class AuthenticateRealmRequestMeniga @JsonCreator constructor(
        @JsonProperty("parameters") val parameters: List<AuthenticateParameterMeniga>?,
        @JsonProperty("saveDetails") val saveDetails: Boolean?,
        @JsonProperty("realmUserIdentifier") val realmUserIdentifier: String?,
        @JsonProperty("sessionToken") val sessionToken: String?
)
