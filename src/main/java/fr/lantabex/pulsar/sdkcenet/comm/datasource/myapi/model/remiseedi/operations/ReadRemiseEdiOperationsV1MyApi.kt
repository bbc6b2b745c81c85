/*
 * Holds one page of remise EDI operations read from JSON, with the items of that page and its
 * paging and sort data, as a HAL resource.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.operations

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * An absent key leaves its field null, so callers must check items for null as well as for
 * emptiness.
 */
data class ReadRemiseEdiOperationsV1MyApi
@JsonCreator
constructor(
    @get:JsonProperty("items") @param:JsonProperty("items") val items: List<RemiseEdiOperationMyApi>? = null,
    @get:JsonProperty("page") @param:JsonProperty("page") val page: PageBapi? = null,
    @get:JsonProperty("sort") @param:JsonProperty("sort") val sort: SortBapi? = null

) : HalResource()
