/*
 * Places the folder reference and cooling-off period under the JSON key characteristics, in a
 * class that extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.homeloan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The characteristics field is nullable and defaults to null, so it can be left out when building
 * the object.
 */
data class CalculateDayBeforeSigningBapi @JsonCreator constructor(
    @param:JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: CoolingOffPeriodBeforeSigningBapi? = null
) : HalSingleResource()
