/*
 * Uses the same two keys as IdentifierWapi, without timestamp, and both are nullable.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The constructor takes bankCode then identifier, the reverse of IdentifierWapi, so positional
 * calls cannot be copied between the two.
 */
data class ShortIdentifierWapi @JsonCreator constructor(
    @JsonProperty("codeBanque") @get:JsonProperty("codeBanque") val bankCode: String? = null,
    @JsonProperty("identifiant") @get:JsonProperty("identifiant") val identifier: String? = null
)
