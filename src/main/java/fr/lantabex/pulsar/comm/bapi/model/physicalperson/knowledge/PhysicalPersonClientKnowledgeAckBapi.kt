package fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Physical person client knowledge ack bapi
 * This object contains informations about a client knowledge ack
 */
data class PhysicalPersonClientKnowledgeAckBapi @JsonCreator constructor(
    @JsonProperty("clientKnowledgeAck") val clientKnowledgeAck: PhysicalPersonClientKnowledgeAckGlobalCharacteristicsBapi? = null
) : HalSingleResource()
