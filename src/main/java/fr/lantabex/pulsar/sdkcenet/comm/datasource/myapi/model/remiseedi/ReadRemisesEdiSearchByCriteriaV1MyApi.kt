/*
 * Models one page of search results: RemiseEdiMyApi items plus PageBapi and SortBapi metadata, all
 * nullable, on a HAL resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Every field defaults to null, so a no-argument instance has no items, paging or sorting, and
 * callers must check each before use.
 */
data class ReadRemisesEdiSearchByCriteriaV1MyApi @JsonCreator constructor(
    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<RemiseEdiMyApi>? = null,
    @JsonProperty("page")
    @get:JsonProperty("page")
    val page: PageBapi? = null,
    @JsonProperty("sort")
    @get:JsonProperty("sort")
    val sort: SortBapi? = null,
) : HalResource()
