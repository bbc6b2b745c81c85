/*
 * Wraps a person's postal addresses as a nullable list that defaults to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Reading accepts the key postalAddress or items; writing always emits postalAddress.
 */
data class PersonPostalAddressBapi @JsonCreator constructor(
    @JsonProperty("postalAddress")
    @get:JsonProperty("postalAddress")
    @JsonAlias("items")
    val postalAddress: List<AddressIdentificationBapi>? = null
) : HalSingleResource()
