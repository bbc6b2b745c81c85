/*
 * Wraps the address identification that Jackson reads from the "addressIdentification" field.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v2

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.person.AddressIdentificationBapi

/**
 * Defaults to null when that field is missing, so callers must check it.
 */
data class PostalAddressBapiV2 (
    @JsonProperty("addressIdentification") val addressIdentification: AddressIdentificationBapi? = null
)
