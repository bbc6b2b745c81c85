/*
 * Holds one offer category as Jackson reads it from and writes it to JSON. It pairs a title and
 * pictogram label with two lists of offer entries, a link to all offers, and footnotes.
 */
package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson builds instances through this constructor. Every property is nullable, so an absent key
 * gives null. The Kotlin property picto maps to the JSON key pictogramLabel in both directions.
 */
class OfferCategoryRia @JsonCreator constructor(
    @param:JsonProperty("title") @get:JsonProperty("title") val title: String?,
    @param:JsonProperty("pictogramLabel") @get:JsonProperty("pictogramLabel") val picto: String?,
    @param:JsonProperty("cards") @get:JsonProperty("cards") val cards: List<OfferCommonRia>?,
    @param:JsonProperty("needs") @get:JsonProperty("needs") val needs: List<OfferCommonRia>?,
    @param:JsonProperty("linkToAllLabel") @get:JsonProperty("linkToAllLabel") val linkToAllLabel: String?,
    @param:JsonProperty("linkToAllUrl") @get:JsonProperty("linkToAllUrl") val linkToAllUrl: String?,
    @param:JsonProperty("footnotes") @get:JsonProperty("footnotes") val footnotes: List<String>?
)
