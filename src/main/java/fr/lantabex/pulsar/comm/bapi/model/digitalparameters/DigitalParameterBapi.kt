/*
 * Reads the JSON key characteristics into parameters, and here that key carries a topics holder,
 * not the CharacteristicBapi shape used in CharacteristicsBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalparameters

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class DigitalParameterBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val parameters: CharacteristicsBapiDigitalParam? = null
) : HalResource()
