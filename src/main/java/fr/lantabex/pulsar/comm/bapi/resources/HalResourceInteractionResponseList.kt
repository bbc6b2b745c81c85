/*
 * Wraps a list of items with optional page, sort and message data, on top of the HAL links and
 * status. Items default to an empty list when absent.
 */
package fr.lantabex.pulsar.comm.bapi.resources

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi

data class HalResourceInteractionResponseList<R> @JsonCreator constructor(
    @JsonProperty("page") val page: PageBapi? = null,
    @JsonProperty("sort") val sort: SortBapi? = null,
    @JsonProperty("messageResponse") val messageResponse: String? = null,
    @JsonProperty("items") val items: List<R> = mutableListOf(),
) : HalResource()
