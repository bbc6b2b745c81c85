/*
 * Jackson-mapped page of transaction results: page and sort metadata plus the item list, with HAL
 * behaviour inherited from its base class.
 */
package fr.lantabex.pulsar.comm.bapi.model.transactionprd

import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Every field defaults to null, so a response that lacks any of these keys still deserializes.
 */
data class TransactionPrdsSearchByAccountBapi(
    @param:JsonProperty("page") @get:JsonProperty("page") val page: PageBapi? = null,
    @param:JsonProperty("sort") @get:JsonProperty("sort") val sort: SortBapi? = null,
    @param:JsonProperty("operationIdResponseItem") @get:JsonProperty("operationIdResponseItem") val operationIdResponseItem: List<TransactionPrdBapi>? = null,
) : HalResource()
