/*
 * Describes one geographic blocking entry as a zone typology plus a nullable indicator, bound by
 * Jackson and extending HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Both values default to null, so partial JSON still builds an instance.
 */
data class GeoBlockingBapi @JsonCreator constructor(
        @JsonProperty("zoneType") @get:JsonProperty("zoneType") val zoneType: ShortTypologyBapi? = null,
        @JsonProperty("indicator") @get:JsonProperty("indicator") val indicator: Boolean? = null
    ) : HalSingleResource()
