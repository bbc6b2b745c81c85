/*
 * Describes one CMS offer entry, the shared shape that OfferCategoryCms uses for its cards, needs
 * and help lists and that OffersCms uses for custom cards; Jackson reads and writes it under
 * identical key names.
 */
package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every field, displayOnMobile included, is held as a nullable String with no parsing here, so
 * callers interpret the values; mobile and non-mobile product links are kept in separate fields.
 */
class OfferCommonCms @JsonCreator constructor(
    @JsonProperty("title") @get:JsonProperty("title") val title: String? = null,
    @JsonProperty("category") @get:JsonProperty("category") val category: String? = null,
    @JsonProperty("desc") @get:JsonProperty("desc") val desc: String? = null,
    @JsonProperty("tagIcon") @get:JsonProperty("tagIcon") val tagIcon: String? = null,
    @JsonProperty("tagLabel") @get:JsonProperty("tagLabel") val tagLabel: String? = null,
    @JsonProperty("displayOnMobile") @get:JsonProperty("displayOnMobile") val displayOnMobile: String? = null,
    @JsonProperty("headerMobile") @get:JsonProperty("headerMobile") val headerMobile: String? = null,
    @JsonProperty("linkToProductMobile") @get:JsonProperty("linkToProductMobile") val linkToProductMobile: String? = null,
    @JsonProperty("linkToProduct") @get:JsonProperty("linkToProduct") val linkToProduct: String? = null,
    @JsonProperty("imageSrc") @get:JsonProperty("imageSrc") val imageSrc: String? = null,
    @JsonProperty("picto") @get:JsonProperty("picto") val picto: String? = null
)
