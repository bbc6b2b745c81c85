/*
 * Jackson-bound list of proxy indicators with an expiry string and a truncation flag. Every field
 * is nullable, so an absent key becomes null, and expiresAt is never parsed here.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class WeroProxiesResponse @JsonCreator constructor(
        @param:JsonProperty("indicators") @get:JsonProperty("indicators") val indicators: List<Proxies>?,
        @param:JsonProperty("expiresAt") @get:JsonProperty("expiresAt") val expiresAt: String?,
        @param:JsonProperty("truncated") @get:JsonProperty("truncated") val truncated: Boolean?
)
