package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Transaction filter of a series request. Null fields are left out of the request, so an empty
 * filter matches every transaction.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TransactionFilterMeniga @JsonCreator constructor(
    @JsonProperty("periodFrom") val periodFrom: String? = null,
    @JsonProperty("periodTo") val periodTo: String? = null,
    @JsonProperty("categoryTypes") val categoryTypes: List<String>? = null,
    @JsonProperty("categoryIds") val categoryIds: List<Int>? = null
)
