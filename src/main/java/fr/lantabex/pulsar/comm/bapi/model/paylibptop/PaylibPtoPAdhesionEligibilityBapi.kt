/*
 * Maps a PtoP adhesion eligibility payload whose only own field, characteristics, is read from and
 * written to the JSON key of that name.
 */
package fr.lantabex.pulsar.comm.bapi.model.paylibptop

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalInteractionResource

/**
 * Data class equality, hashing and toString cover only characteristics, not anything inherited
 * from HalInteractionResource.
 */
data class PaylibPtoPAdhesionEligibilityBapi @JsonCreator constructor(
    @param:JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: PaylibPtoPAdhesionEligibilityCharacteristicsBapi? = null
) : HalInteractionResource()
