/*
 * Wraps the suggestions listed under a JSON object's data key as one MenigaResource, each element
 * bound as a SuggestionMeniga.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class SuggestionsMeniga @JsonCreator constructor(
    @param:JsonProperty("data")
    val data: List<SuggestionMeniga>
) : MenigaResource
