/*
 * Describes one entry in an offer category's cards or needs list. It carries text, separate mobile
 * and non-mobile product links, a pictogram, an image source and two mobile display flags.
 */
package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property except displayOnMobile defaults to null, so Kotlin callers must always pass
 * displayOnMobile and may omit the rest. Each JSON key matches its property name exactly.
 */
class OfferCommonRia @JsonCreator constructor(
    @param:JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @param:JsonProperty("text") @get:JsonProperty("text") val text: String? = null,
    @param:JsonProperty("linkToProductMobile")
    @get:JsonProperty("linkToProductMobile") val linkToProductMobile: String? = null,
    @param:JsonProperty("linkToProduct")
    @get:JsonProperty("linkToProduct") val linkToProduct: String? = null,
    @param:JsonProperty("headerMobile")
    @get:JsonProperty("headerMobile") val headerMobile: Boolean? = null,
    @param:JsonProperty("picto") @get:JsonProperty("picto") val picto: String? = null,
    @param:JsonProperty("displayOnMobile")
    @get:JsonProperty("displayOnMobile") val displayOnMobile: Boolean?,
    @param:JsonProperty("imageSrc") @get:JsonProperty("imageSrc") val imageSrc: String? = null
)
