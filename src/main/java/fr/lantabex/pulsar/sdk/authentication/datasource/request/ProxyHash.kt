/*
 * Holds one nullable proxyHash value, which Jackson reads and writes under the same key.
 */
package fr.lantabex.pulsar.sdk.authentication.datasource.request

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class ProxyHash @JsonCreator constructor(
        @JsonProperty("proxyHash") @get:JsonProperty("proxyHash") val proxyHash: String?
)
