/*
 * Adds one level of JSON nesting, placing optional signature book characteristics under the key
 * characteristics.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturebook

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class CharacteristicsSignatureBookBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CharacteristicsBapi? = null
)
