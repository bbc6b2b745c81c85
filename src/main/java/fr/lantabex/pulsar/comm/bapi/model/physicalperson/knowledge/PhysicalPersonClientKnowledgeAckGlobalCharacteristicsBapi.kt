package fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.InteractionResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Physical person client knowledge ack global characteristics bapi
 * This object contains all details about a client knowledge or the returned responses
 */
data class PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: PhysicalPersonClientKnowledgeAckCharacteristicsBapi? = null,
    @JsonProperty("response") val response: InteractionResponseBapi? = null
) : HalSingleResource()
