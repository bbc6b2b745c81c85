package fr.lantabex.pulsar.comm.bapi.model.physicalperson.knowledge

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Physical person client knowledge bapi
 * This object contains informations about a client knowledge and his identification
 */
data class PhysicalPersonClientKnowledgeBapi @JsonCreator constructor(
    @JsonProperty("physicalPersonClientKnowledgeView")
    val physicalPersonClientKnowledgeView: PhysicalPersonClientKnowledgeViewBapi? = null
) : HalSingleResource()
