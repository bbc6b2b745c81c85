/*
 * Holds the list of country codes that a JSON resource sends under the key sepaCountryCodes.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The property is named countryCodes, but reading and writing both use sepaCountryCodes.
 */
data class TransferCountryCodesRia @JsonCreator constructor(
    @JsonProperty("sepaCountryCodes")
    @get:JsonProperty("sepaCountryCodes")
    val countryCodes: List<String>? = null
) : HalResource()
