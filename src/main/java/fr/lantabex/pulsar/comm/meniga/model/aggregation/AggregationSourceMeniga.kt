package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Aggregation source, with its name and whether it has been added.
 *
 */
data class AggregationSourceMeniga @JsonCreator constructor(
        @JsonProperty("name") val name: String?,
        @JsonProperty("isAdded") val isAdded: Boolean?
)
