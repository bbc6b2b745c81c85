/*
 * Address payload with location lines, a postal code and two country-code fields, extending
 * HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class AddressBapi @JsonCreator constructor(
    @JsonProperty("location") val location: List<String>? = emptyList(),
    @JsonProperty("postalCode") val postalCode: String? = "",
    @JsonProperty("countrylso2") val countrylso2: String? = "",
    @JsonProperty("countryIso2") val countryIso2: String? = ""
) : HalSingleResource()
