package fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.physicalperson.PhysicalPersonIdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Physical Person client knowledge view bapi
 * This object contains all details about a client knowledge and his identification
 */
data class PhysicalPersonClientKnowledgeViewBapi @JsonCreator constructor(
    @JsonProperty("identification") val identification: PhysicalPersonIdBapi? = null,
    @JsonProperty("physicalPersonCharacteristics")
    val physicalPersonCharacteristics: PhysicalPersonKnowledgeCharacteristicsBapi? = null
) : HalSingleResource()
