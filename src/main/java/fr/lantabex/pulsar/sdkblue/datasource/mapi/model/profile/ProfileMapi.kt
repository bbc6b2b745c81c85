package fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The MAPI profile of the user: his identifier and his client type. Other fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileMapi
@JsonCreator
constructor(
    @get:JsonProperty("identifiant")
    @param:JsonProperty("identifiant")
    val identifier: IdentifierMapi? = null,
    @get:JsonProperty("typeClient")
    @param:JsonProperty("typeClient")
    val clientType: ClientTypeMapi? = null
)
