/*
 * Jackson-mapped HAL resource for a digital folder check, pairing the check's characteristics with
 * the interaction response that came back.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * It inherits whatever members HalSingleResource declares; both of its own fields default to null
 * when absent.
 */
data class DigitalFolderCheckBapi @JsonCreator constructor(

        @JsonProperty("characteristics")
        val characteristics: DigitalFolderCheckCharacteristicsBapi? = null,

        @JsonProperty("response")
        val response: InteractionResponseBapi? = null

) : HalSingleResource()
