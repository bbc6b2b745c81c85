package fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Physical person client knowledge ack characteristics bapi
 * This object contains all details about a client knowledge
 */
data class PhysicalPersonClientKnowledgeAckCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("physicalPersonId") val physicalPersonId: IdBapi? = null,
    @JsonProperty("physicalPersonCharacteristics")
    val physicalPersonCharacteristics: PhysicalPersonKnowledgeCharacteristicsBapi? = null
) : HalSingleResource()
