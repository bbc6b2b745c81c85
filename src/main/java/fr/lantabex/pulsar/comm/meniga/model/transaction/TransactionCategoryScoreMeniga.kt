/*
 * Pairs a category id with a Double score, both nullable; unlike its neighbours it is not marked
 * as a MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TransactionCategoryScoreMeniga @JsonCreator constructor(
    @param:JsonProperty("categoryId")
    val categoryId: Int?,
    @param:JsonProperty("score")
    val score: Double?
)
