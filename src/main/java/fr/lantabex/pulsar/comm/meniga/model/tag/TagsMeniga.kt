/*
 * Wraps the tags listed under a JSON object's data key as one MenigaResource, with the list typed
 * as non-nullable.
 */
package fr.lantabex.pulsar.comm.meniga.model.tag

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class TagsMeniga @JsonCreator constructor(
    @param:JsonProperty("data")
    val data: List<TagMeniga>
) : MenigaResource
