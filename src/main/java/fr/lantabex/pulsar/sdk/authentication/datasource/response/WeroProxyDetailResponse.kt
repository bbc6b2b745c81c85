/*
 * Jackson-bound detail of one proxy, pairing its value with a display name. Both are nullable, so
 * callers must handle missing fields.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.response

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class WeroProxyDetailResponse @JsonCreator constructor(
        @param:JsonProperty("proxyValue") @get:JsonProperty("proxyValue") val proxyValue: String?,
        @param:JsonProperty("displayName") @get:JsonProperty("displayName") val displayName: String?
)
