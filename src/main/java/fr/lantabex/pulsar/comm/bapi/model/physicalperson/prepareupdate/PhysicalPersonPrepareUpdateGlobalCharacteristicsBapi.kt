/*
 * Pairs a characteristics block with an interaction response, sitting between
 * PhysicalPersonPrepareUpdateBapi and PhysicalPersonPrepareUpdateCharacteristicsBapi in the nested
 * JSON.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson.prepareupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Either part may be null on its own, so a payload can carry a response without characteristics or
 * the reverse.
 */
data class PhysicalPersonPrepareUpdateGlobalCharacteristicsBapi @JsonCreator constructor(

    @JsonProperty("characteristics") val characteristics: PhysicalPersonPrepareUpdateCharacteristicsBapi? = null,
    @JsonProperty("response") val response: InteractionResponseBapi? = null
) : HalSingleResource()
