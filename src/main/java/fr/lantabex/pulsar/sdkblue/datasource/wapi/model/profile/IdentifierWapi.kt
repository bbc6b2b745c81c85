/*
 * Holds a bank code and an identifier taken from the JSON keys codeBanque and identifiant.
 */
package fr.lantabex.pulsar.sdkblue.datasource.wapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IdentifierWapi
/**
 * The annotations keep the French keys on the wire in both directions, even though the Kotlin
 * properties are named bankCode and identifier.
 */
@JsonCreator constructor(
    @param:JsonProperty("codeBanque") @get:JsonProperty("codeBanque") val bankCode: String? = null,
    @param:JsonProperty("identifiant") @get:JsonProperty("identifiant") val identifier: String? = null
)
