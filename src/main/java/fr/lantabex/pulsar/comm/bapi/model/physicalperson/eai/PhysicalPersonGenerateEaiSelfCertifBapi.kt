package fr.lantabex.pulsar.comm.bapi.model.physicalperson.eai

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Logical resource object that represents the physical person eai response
 */
data class PhysicalPersonGenerateEaiSelfCertifBapi @JsonCreator constructor(
        @JsonProperty("characteristics")
        val characteristics: PhysicalPersonEaiCharacteristicsBapi? = null,
        @JsonProperty("response")
        val response: InteractionResponseBapi? = null
) : HalSingleResource()
