/*
 * Holds the JSON reply of a realm authentication call, which Jackson builds through the annotated
 * constructor; each field is nullable and defaults to null, so a reply may carry any subset of
 * them.
 */
package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each of the thirteen properties maps to the JSON key of the same name, and a key missing from
 * the input leaves its property null.
 */
data class AuthenticateRealmResponseMeniga @JsonCreator constructor(
        @JsonProperty("authenticationDone") val authenticationDone: Boolean? = null,
        @JsonProperty("requiredParameters") val requiredParameters: List<ParameterDescriptionMeniga>? = null,
        @JsonProperty("contentType") val contentType: String? = null,
        @JsonProperty("textChallenge") val textChallenge: String? = null,
        @JsonProperty("binaryChallenge") val binaryChallenge: String? = null,
        @JsonProperty("errorMessage") val errorMessage: String? = null,
        @JsonProperty("errorMessageCode") val errorMessageCode: String? = null,
        @JsonProperty("userIdentifier") val userIdentifier: String? = null,
        @JsonProperty("realmUserId") val realmUserId: Int? = null,
        @JsonProperty("canSave") val canSave: Boolean? = null,
        @JsonProperty("loginHelp") val loginHelp: String? = null,
        @JsonProperty("sessionToken") val sessionToken: String? = null,
        @JsonProperty("realmUserPersonEmail") val realmUserPersonEmail: String? = null
)
