/*
 * Carries an agent's personal and agency details as a JSON object whose keys match the property
 * names, nesting an agency identifier and contact details.
 */
package fr.lantabex.pulsar.comm.bapi.model.agent

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Built in Kotlin without arguments, text fields start as empty strings while agencyId and
 * communication start as null; dates stay unparsed strings, so no format is checked here.
 */
data class AgentIdentityBapi @JsonCreator constructor(
    @JsonProperty("civility") @get:JsonProperty("civility") val civility: String? = "",
    @JsonProperty("useName") @get:JsonProperty("useName") val useName: String? = "",
    @JsonProperty("firstName") @get:JsonProperty("firstName") val firstName: String? = "",
    @JsonProperty("familyName") @get:JsonProperty("familyName") val familyName: String? = "",
    @JsonProperty("agencyId") @get:JsonProperty("agencyId") val agencyId: IdBapi? = null,
    @JsonProperty("label") @get:JsonProperty("label") val label: String? = "",
    @JsonProperty("communication") @get:JsonProperty("communication") val communication: CommunicationBapi? = null,
    @JsonProperty("creationDate") @get:JsonProperty("creationDate") val creationDate: String? = "",
    @JsonProperty("updateDate") @get:JsonProperty("updateDate") val updateDate: String? = "",
    @JsonProperty("labelAgency") @get:JsonProperty("labelAgency") val labelAgency: String? = ""
)
