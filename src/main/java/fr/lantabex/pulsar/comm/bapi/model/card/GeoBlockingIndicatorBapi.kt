/*
 * Wraps the JSON array geoBlockings as geoBlockingsList. Unlike its elements, this wrapper does
 * not extend HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class GeoBlockingIndicatorBapi @JsonCreator constructor(
    @param:JsonProperty("geoBlockings") @get:JsonProperty("geoBlockings")
    val geoBlockingsList: List<GeoBlockingBapi>? = null
)
