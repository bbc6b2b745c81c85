/*
 * Maps a paged, sorted list of digital folder search requests to and from JSON, with HAL support
 * inherited from HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.digitalFolder

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * All three properties are nullable and default to null.
 */
data class DigitalFolderSearchRequestsResponseBapi @JsonCreator constructor(
    @JsonProperty("items") @get:JsonProperty("items") val items: List<DigitalFolderSearchRequestBapi>? = null,
    @JsonProperty("page") @get:JsonProperty("page") val page: PageBapi? = null,
    @JsonProperty("sort") @get:JsonProperty("sort") val sort: SortBapi? = null
): HalSingleResource()
