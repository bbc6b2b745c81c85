/*
 * Wraps a Paylib person-to-person adhesion as an identification block plus an identity block.
 */
package fr.lantabex.pulsar.comm.bapi.model.paylibptop

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Subclasses HalSingleResource, yet the generated equals, hashCode and toString cover only these
 * two constructor properties.
 */
data class PaylibPtoPAdhesionBapi @JsonCreator constructor(
    @JsonProperty("identification")
    @get:JsonProperty("identification")
    val identification: PaylibPtoPAdhesionIdentificationBapi? = null,
    @JsonProperty("identity")
    @get:JsonProperty("identity")
    val identity: PaylibPtoPAdhesionIdentityBapi? = null,
) : HalSingleResource()
