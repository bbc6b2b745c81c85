/*
 * Carries one offer category read from CMS JSON: Jackson builds it through the annotated
 * constructor, and the matching getter annotations write the same key names back out on
 * serialization.
 */
package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Cards, needs and help all reuse the OfferCommonCms shape; every property is nullable, so any key
 * absent from the JSON leaves that property null.
 */
class OfferCategoryCms @JsonCreator constructor(
    @JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @JsonProperty("pictogramLabel") @get:JsonProperty("pictogramLabel") val pictogramLabel: String? = null,
    @JsonProperty("footnotes") @get:JsonProperty("footnotes") val footnotes: String? = null,
    @JsonProperty("cards") @get:JsonProperty("cards") val cards: List<OfferCommonCms>? = null,
    @JsonProperty("needs") @get:JsonProperty("needs") val needs: List<OfferCommonCms>? = null,
    @JsonProperty("help") @get:JsonProperty("help") val help: List<OfferCommonCms>? = null,
    @JsonProperty("linkToAllLabel") @get:JsonProperty("linkToAllLabel") val linkToAllLabel: String? = null,
    @JsonProperty("linkToAllUrl") @get:JsonProperty("linkToAllUrl") val linkToAllUrl: String? = null
)
