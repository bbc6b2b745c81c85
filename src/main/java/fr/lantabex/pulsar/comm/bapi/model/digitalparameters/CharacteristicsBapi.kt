/*
 * Wraps exactly one CharacteristicBapi under the JSON key characteristics, and that field can
 * never be null.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalparameters

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: CharacteristicBapi
)
