/*
 * Wraps the calculation resource under the JSON key calculateDayBeforeSigning, in a response that
 * extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.homeloan

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The property type is non-null; building the response without an argument gives an empty
 * CalculateDayBeforeSigningBapi, whose characteristics are null.
 */
data class CalculateDayBeforeSigningResponseBapi @JsonCreator constructor(
    @param:JsonProperty("calculateDayBeforeSigning")
    @get:JsonProperty("calculateDayBeforeSigning")
    val calculateDayBeforeSigning: CalculateDayBeforeSigningBapi = CalculateDayBeforeSigningBapi()
) : HalSingleResource()
