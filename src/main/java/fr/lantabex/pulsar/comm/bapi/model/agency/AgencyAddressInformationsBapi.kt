/*
 * Jackson model holding an agency's town, its town label and a postal address, each optional.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.person.AddressBapi

/**
 * Each JSON name is declared on both the getter and the creator parameter, so written and parsed
 * keys match.
 */
data class AgencyAddressInformationsBapi @JsonCreator constructor(
    @get:JsonProperty("town")
    @param:JsonProperty("town")
    val town: String? = null,
    @get:JsonProperty("townLabel")
    @param:JsonProperty("townLabel")
    val townLabel: String? = null,
    @get:JsonProperty("address")
    @param:JsonProperty("address")
    val address: AddressBapi? = null
)
