/*
 * Carries the same single physicalPersonId field as PhysicalPersonIdBapi, but its constructor has
 * no @JsonCreator mark; the id defaults to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.physicalperson

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

data class PhysicalPersonIdentificationBapi(
        @JsonProperty("physicalPersonId")
        val physicalPersonId: IdBapi? = null
) : HalSingleResource()
