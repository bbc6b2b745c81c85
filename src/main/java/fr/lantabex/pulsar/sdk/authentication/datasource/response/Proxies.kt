/*
 * Reads a proxy entry from JSON as a hash plus an eligibility flag; both are nullable and neither
 * has a default value.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class Proxies @JsonCreator constructor(
    @JsonProperty("proxyHash") @get:JsonProperty("proxyHash") val proxyHash: String?,
    @JsonProperty("eligible") @get:JsonProperty("eligible") val eligible: Boolean?,
)
