/*
 * Carries the identifiers of a person update being prepared: the person, an address, and a
 * business act with its short typology; Jackson maps each JSON key by name.
 */
package fr.lantabex.pulsar.comm.bapi.model.person.v3.prepareupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

data class PersonPrepareUpdateCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("personId") val personId: IdBapi? = null,
    @JsonProperty("addressId") val addressId: IdBapi? = null,
    @JsonProperty("updateAddressIndicator") val updateAddressIndicator: Boolean? = null,
    @JsonProperty("businessActId") val businessActId: IdBapi? = null,
    @JsonProperty("businessActType") val businessActType: ShortTypologyBapi? = null,
)
