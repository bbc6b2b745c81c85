package fr.lantabex.pulsar.comm.meniga.model.aggregation

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

/**
 * List of AggregationSourceMeniga.
 *
 * Object representing a list of AggregationSourceMeniga final resource to consume.
 *
 */
data class AggregationSourcesMeniga @JsonCreator constructor(
        @JsonProperty("sources") val sources: List<AggregationSourceMeniga>?
) : MenigaResource
