/*
 * Top-level offers payload: a list of categories plus one footnote, built by Jackson through its
 * constructor.
 */
package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Extends HalSingleResource, so it inherits that class's shared resource members.
 */
class OffersRia @JsonCreator constructor(
    @param:JsonProperty("categories") @get:JsonProperty("categories") val categories: List<OfferCategoryRia>?,
    @param:JsonProperty("footnote") @get:JsonProperty("footnote") val footnote: String?
) : HalSingleResource()
