/*
 * Advisor payload holding an optional AdvisorIdBapi and a label, extending HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.person

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class AdvisorBapi @JsonCreator constructor(
    @JsonProperty("advisorId")
    val advisorId: AdvisorIdBapi? = null,

    @JsonProperty("label")
    val label: String = ""
) : HalSingleResource()
