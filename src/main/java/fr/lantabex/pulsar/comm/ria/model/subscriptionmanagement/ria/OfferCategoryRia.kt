package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Class which contains a category and its cards
 *
 * @param title the category title
 * @param picto the picto
 * @param cards the cards part
 * @param needs the needs cards part
 * @param help the help cards part
 * @param linkToAllLabel the label of the link to all offers
 * @param linkToAllUrl the web url called
 * @param footnotes the footnotes of the category
 */
class OfferCategoryRia @JsonCreator constructor(
    @JsonProperty("title") @get:JsonProperty("title") val title: String?,
    @JsonProperty("pictogramLabel") @get:JsonProperty("pictogramLabel") val picto: String?,
    @JsonProperty("cards") @get:JsonProperty("cards") val cards: List<OfferCommonRia>?,
    @JsonProperty("needs") @get:JsonProperty("needs") val needs: List<OfferCommonRia>?,
    @JsonProperty("help") @get:JsonProperty("help") val help: List<OfferCommonRia>?,
    @JsonProperty("linkToAllLabel") @get:JsonProperty("linkToAllLabel") val linkToAllLabel: String?,
    @JsonProperty("linkToAllUrl") @get:JsonProperty("linkToAllUrl") val linkToAllUrl: String?,
    @JsonProperty("footnotes") @get:JsonProperty("footnotes") val footnotes: List<String>?
)
