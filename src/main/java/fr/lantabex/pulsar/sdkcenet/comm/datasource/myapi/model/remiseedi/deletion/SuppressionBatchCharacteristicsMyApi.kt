/*
 * Wraps the deletion entries under the JSON key suppressionBatchItems.
 */
package fr.lantabex.pulsar.sdkcenet.comm.datasource.myapi.model.remiseedi.deletion

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * deletedItems defaults to null rather than an empty list, so callers handle both.
 */
data class SuppressionBatchCharacteristicsMyApi @JsonCreator constructor(
    @JsonProperty("suppressionBatchItems")
    @get:JsonProperty("suppressionBatchItems")
    val deletedItems: List<SuppressionBatchItemMyApi>? = null
)
