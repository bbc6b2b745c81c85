package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * BAPI V1 Representation of a card synthesis views search by user.
 * Holds the found [items] along with the [page] and [sort] properties.
 *
 */
data class ReadCardSynthesisViewsSearchByUserV1 @JsonCreator constructor(
        @JsonProperty(value = "items") val items: List<ReadCardSynthesisViewsSearchByUserItem>? = null,
        @JsonProperty(value = "page") val page : PageBapi? = null,
        @JsonProperty(value = "sort") val sort: SortBapi? = null
) : HalSingleResource()
