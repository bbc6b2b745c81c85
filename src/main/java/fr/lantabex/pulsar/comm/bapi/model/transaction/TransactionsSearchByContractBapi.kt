/*
 * Holds the transactions found by a contract search, with page and sort details beside the items,
 * as a HalResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Data-class equality and copy cover only page, sort and items, not state inherited from
 * HalResource. Unlike the other two properties, items has no default.
 */
data class TransactionsSearchByContractBapi @JsonCreator constructor(
    @JsonProperty("page")
    @get:JsonProperty("page")
    val page: PageBapi? = null,
    @JsonProperty("sort")
    @get:JsonProperty("sort")
    val sort: SortBapi? = null,
    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<TransactionsSearchItemBapi>?
) : HalResource()
