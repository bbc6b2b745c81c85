/*
 * A page of recall synthesis views for JSON: the items plus paging and sort data, read and written
 * under the same keys.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.recall

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.PageBapi
import fr.lantabex.pulsar.comm.bapi.model.SortBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Every field defaults to null, so a missing key leaves it null instead of failing
 * deserialization.
 */
data class ReadReadRecallSynthesisViewsV1Bapi @JsonCreator constructor(
    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<RecallSynthesisViewBapi>? = null,
    @JsonProperty("page")
    @get:JsonProperty("page")
    val page: PageBapi? = null,
    @JsonProperty("sort")
    @get:JsonProperty("sort")
    val sort: SortBapi? = null
) : HalResource()
