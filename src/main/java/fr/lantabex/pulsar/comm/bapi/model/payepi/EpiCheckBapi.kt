/*
 * Wraps the characteristics of a check under the JSON name characteristics; the field is null
 * unless it is given.
 */
package fr.lantabex.pulsar.comm.bapi.model.payepi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EpiCheckBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: EpiCheckCharacteristicsBapi? = null
)
