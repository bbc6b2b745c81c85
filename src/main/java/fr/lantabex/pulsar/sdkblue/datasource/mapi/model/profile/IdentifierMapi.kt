/*
 * Jackson DTO pairing a bank code with an identifier, read from the JSON keys codeBanque and
 * identifiant.
 */
package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class IdentifierMapi
/**
 * A missing key leaves its field null.
 */
@JsonCreator
constructor(
    @get:JsonProperty("codeBanque")
    @param:JsonProperty("codeBanque")
    val bankCode: String? = null,
    @get:JsonProperty("identifiant")
    @param:JsonProperty("identifiant")
    val identifier: String? = null
)
