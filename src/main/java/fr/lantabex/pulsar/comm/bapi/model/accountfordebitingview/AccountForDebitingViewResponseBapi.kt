/*
 * Jackson model of a response listing account-for-debiting view operations, with optional page and
 * sort metadata next to the items.
 */
package fr.lantabex.pulsar.comm.bapi.model.accountfordebitingview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi

/**
 * The item list is read from and written to the JSON key operationIdResponseItem rather than
 * items, and a null list stays distinct from an empty one.
 */
data class AccountForDebitingViewResponseBapi @JsonCreator constructor(
    @get:JsonProperty("page")
    @param:JsonProperty("page")
    val page: PageBapi? = null,
    @get:JsonProperty("sort")
    @param:JsonProperty("sort")
    val sort: SortBapi? = null,
    @get:JsonProperty("operationIdResponseItem")
    @param:JsonProperty("operationIdResponseItem")
    val items: List<AccountForDebitingViewOperationBapi>? = null
)
