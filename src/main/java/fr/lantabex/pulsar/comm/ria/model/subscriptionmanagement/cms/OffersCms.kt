/*
 * Top-level CMS offers payload: a list of OfferCategoryCms plus standalone custom cards, both
 * nullable, built by Jackson and typed as a RestResource.
 */
package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.cms

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.RestResource

class OffersCms @JsonCreator constructor(
    @JsonProperty("categories") @get:JsonProperty("categories") val categories: List<OfferCategoryCms>? = null,
    @JsonProperty("customCards") @get:JsonProperty("customCards") val customCards: List<OfferCommonCms>? = null
): RestResource
