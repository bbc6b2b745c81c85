/*
 * Maps the JSON keys identifiant and codeBanque onto identifier and bankCode, and keeps timestamp
 * as an unparsed String; all three default to null.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IdentifierWapi @JsonCreator constructor(
    @JsonProperty("identifiant") @get:JsonProperty("identifiant") val identifier: String? = null,
    @JsonProperty("codeBanque") @get:JsonProperty("codeBanque") val bankCode: String? = null,
    @JsonProperty("timestamp") @get:JsonProperty("timestamp") val timestamp: String? = null
)
