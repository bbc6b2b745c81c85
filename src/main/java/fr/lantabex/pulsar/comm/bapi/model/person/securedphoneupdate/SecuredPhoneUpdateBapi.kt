package fr.lantabex.pulsar.comm.bapi.model.person.securedphoneupdate

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Represents a Bapi person securedPhoneUpdate request.
 */
data class SecuredPhoneUpdateBapi @JsonCreator constructor(
        @param:JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: SecuredPhoneUpdateRequestCharacteristics? = null,
        @param:JsonProperty("response") @get:JsonProperty("response") val response: InteractionResponseBapi? = null
): HalSingleResource()
