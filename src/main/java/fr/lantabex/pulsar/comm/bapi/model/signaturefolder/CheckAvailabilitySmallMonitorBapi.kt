/*
 * Wraps an optional recommendation indicator under the JSON key characteristics, as a subclass of
 * HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.signaturefolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Whatever HalSingleResource declares is inherited on top of this one property.
 */
data class CheckAvailabilitySmallMonitorBapi @JsonCreator constructor(
        @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: RecommendationIndicatorBapi? = null) : HalSingleResource()
