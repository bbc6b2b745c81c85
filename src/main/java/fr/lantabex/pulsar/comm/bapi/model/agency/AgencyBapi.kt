/*
 * Jackson model identifying an agency by id, label and brand, and exposed as a single HAL resource
 * through its HalSingleResource parent.
 */
package fr.lantabex.pulsar.comm.bapi.model.agency

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.model.person.BrandBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * label is the only non-nullable property here, so it always holds a String.
 */
data class AgencyBapi @JsonCreator constructor(
    @get:JsonProperty("agencyId")
    @param:JsonProperty("agencyId")
    val agencyId: IdBapi? = null,
    @get:JsonProperty("label")
    @param:JsonProperty("label")
    val label: String = "",
    @get:JsonProperty("brand")
    @param:JsonProperty("brand")
    val brand: BrandBapi? = null
) : HalSingleResource()
