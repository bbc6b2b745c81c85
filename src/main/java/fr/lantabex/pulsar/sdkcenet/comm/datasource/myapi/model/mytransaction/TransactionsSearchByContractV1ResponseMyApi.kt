package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.mytransaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * @property page page of the transactions returned
 * @property sort sort applied to the returned transactions
 * @property items List of transactions matching the search
 */
data class TransactionsSearchByContractV1ResponseMyApi @JsonCreator constructor(
    @get:JsonProperty("page")
    @param:JsonProperty("page")
    val page: PageBapi? = null,

    @get:JsonProperty("sort")
    @param:JsonProperty("sort")
    val sort: SortBapi? = null,

    @get:JsonProperty("items")
    @param:JsonProperty("items")
    val items: List<TransactionsSearchItemMyApi>? = null,
) : HalResource()
