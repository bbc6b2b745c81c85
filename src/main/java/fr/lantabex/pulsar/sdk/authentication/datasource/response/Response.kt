/*
 * Wraps an authentication result: a status string, the SAML post read from the saml2_post key, and
 * an optional unlocking date.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * samlPost and status are non-null with no defaults, so both must be supplied.
 */
data class Response @JsonCreator constructor(
    @param:JsonProperty("saml2_post") @get:JsonProperty("saml2_post") val samlPost: SamlResponse,
    @param:JsonProperty("status") @get:JsonProperty("status") val status: String,
    @param:JsonProperty("unlockingDate") @get:JsonProperty("unlockingDate") val unlockingDate: String? = null,
)
