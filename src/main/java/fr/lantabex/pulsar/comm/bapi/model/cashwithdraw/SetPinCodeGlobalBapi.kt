package fr.lantabex.pulsar.comm.bapi.model.cashwithdraw

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Set pin code input global resource
 */
data class SetPinCodeGlobalBapi @JsonCreator constructor(
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: SetPinCodeCharacteristicsBapi?,
    @JsonProperty("response") @get:JsonProperty("response") val response: InteractionResponseBapi? = null
) : HalResource()
