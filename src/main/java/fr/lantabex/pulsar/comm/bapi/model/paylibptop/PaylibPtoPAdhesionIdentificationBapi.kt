/*
 * Carries only the adhesion identifier under the JSON key adhesionId; a missing key leaves it
 * null.
 */
package fr.lantabex.pulsar.comm.bapi.model.paylibptop

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

data class PaylibPtoPAdhesionIdentificationBapi(
    @param:JsonProperty("adhesionId")
    @get:JsonProperty("adhesionId")
    val adhesionId: IdBapi? = null
)
