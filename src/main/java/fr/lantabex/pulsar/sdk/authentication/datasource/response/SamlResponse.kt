/*
 * Describes a SAML redirect as a FullRedirectResponse, with method and action taken from JSON and
 * the samlResponse value exposed as its parameters map.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

data class SamlResponse @JsonCreator constructor(
    @param:JsonProperty("samlResponse") val samlResponse: String,
    @param:JsonProperty("method") override val method: String,
    @param:JsonProperty("action") override val action: String,
) : FullRedirectResponse {
    /**
     * Jackson ignores this property; the map is rebuilt on every access, so samlResponse "abc"
     * yields {samlResponse=abc}.
     */
    @get:JsonIgnore
    override val parameters: Map<String, String>
        get() = mapOf("samlResponse" to samlResponse)
}
