/*
 * Groups a card's e-commerce blocking with its list of geographic blockings, read from the
 * eComBlocking and geoBlockings keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * eCommerceBlocking is a var and can be replaced after deserialization, while geoBlockings cannot.
 */
data class CardIndicatorsBapi @JsonCreator constructor(
    @JsonProperty("eComBlocking") @get:JsonProperty("eComBlocking") var eCommerceBlocking: ECommerceBlockingBapi? = null,
    @JsonProperty("geoBlockings") @get:JsonProperty("geoBlockings") val geoBlockings: List<GeoBlockingBapi>? = null
)
