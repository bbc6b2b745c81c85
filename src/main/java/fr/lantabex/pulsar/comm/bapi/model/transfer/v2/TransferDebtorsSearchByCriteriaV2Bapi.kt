/*
 * Carries one result set of a debtor search, with its debtor items and the page and sort data that
 * came with them, under the same JSON names for reading and writing.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Each property is nullable and defaults to null, so a payload without items, page or sort still
 * deserializes.
 */
data class TransferDebtorsSearchByCriteriaV2Bapi @JsonCreator constructor(
    @JsonProperty("items") @get:JsonProperty("items") val items: List<DebtorV2Bapi>? = null,
    @JsonProperty("page") @get:JsonProperty("page") val page: PageBapi? = null,
    @JsonProperty("sort") @get:JsonProperty("sort") val sort: SortBapi? = null
) : HalResource()
