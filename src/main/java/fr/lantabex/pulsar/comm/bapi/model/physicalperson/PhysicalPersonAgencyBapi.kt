/*
 * Describes an agency as a single HAL resource, with its id, label, brand typology and one
 * advisor, read from JSON through the annotated constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Every field may be omitted by Kotlin callers; the advisor key holds a nested
 * PhysicalPersonAdvisorBapi object.
 */
data class PhysicalPersonAgencyBapi @JsonCreator constructor(

        @JsonProperty("agencyId") val agencyId: IdBapi? = null,
        @JsonProperty("label") val label: String = "",
        @JsonProperty("brandType") val brandType: ShortTypologyBapi? = null,
        @JsonProperty("advisor") val advisor: PhysicalPersonAdvisorBapi? = null

) : HalSingleResource()
