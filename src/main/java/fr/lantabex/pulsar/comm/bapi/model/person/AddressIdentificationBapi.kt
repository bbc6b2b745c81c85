/*
 * Wraps one optional PostalAddressBapi under the JSON key addressIdentification, with a default of
 * null.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonProperty

data class AddressIdentificationBapi(
    @JsonProperty("addressIdentification")
    val addressIdentification: PostalAddressBapi? = null
)
