/*
 * Wraps a JSON data array of elements of type R as a MenigaResource; the list is empty when built
 * without one.
 */
package fr.lantabex.pulsar.comm.meniga.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class ResultMeniga<R> @JsonCreator constructor(
    @JsonProperty("data")
    val data: List<R> = mutableListOf()
) : MenigaResource
