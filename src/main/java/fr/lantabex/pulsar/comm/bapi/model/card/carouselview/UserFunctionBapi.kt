/*
 * Holds one service's flags as they are read from and written to JSON. Each of the four fields is
 * nullable, so an absent key gives null, which callers can tell apart from false.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserFunctionBapi @JsonCreator constructor(
    @param:JsonProperty("serviceCode") @get:JsonProperty("serviceCode") val serviceCode: String? = null,
    @param:JsonProperty("activation") @get:JsonProperty("activation") val activation: Boolean? = null,
    @param:JsonProperty("deactivation") @get:JsonProperty("deactivation") val deactivation: Boolean? = null,
    @param:JsonProperty("availability") @get:JsonProperty("availability") val availability: Boolean? = null
)
