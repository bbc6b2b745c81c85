/*
 * Wraps the identification of a postal address under the JSON key addressIdentification.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.person.AddressIdentificationBapi

/**
 * With no argument the identification is null, not a default-built object.
 */
data class PostalAddressBapiV3 @JsonCreator() constructor(
        @param:JsonProperty("addressIdentification") @get:JsonProperty("addressIdentification")
        val addressIdentification: AddressIdentificationBapi? = null
)
