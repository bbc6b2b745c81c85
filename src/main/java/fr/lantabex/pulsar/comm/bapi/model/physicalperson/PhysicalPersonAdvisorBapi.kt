/*
 * Carries an advisor's id and label as a single HAL resource, filled from JSON by the annotated
 * constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Kotlin callers who omit arguments get a null id and an empty label.
 */
data class PhysicalPersonAdvisorBapi @JsonCreator constructor(

        @JsonProperty("advisorId") val advisorId: IdBapi? = null,
        @JsonProperty("label") val label: String = ""

) : HalSingleResource()
