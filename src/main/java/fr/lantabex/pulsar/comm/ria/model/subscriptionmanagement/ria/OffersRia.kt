package fr.lantabex.pulsar.comm.ria.model.subscriptionmanagement.ria

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Class which contains a set of offer categories
 *
 * @param categories the cards category set
 * @param footnote the footnote of the offers
 */
class OffersRia @JsonCreator constructor(
    @JsonProperty("categories") @get:JsonProperty("categories") val categories: List<OfferCategoryRia>?,
    @JsonProperty("footnote") @get:JsonProperty("footnote") val footnote: String?
) : HalSingleResource()
