/*
 * Holds one suggestion as text, id, value and type, each nullable so any of them may be absent
 * from the JSON; it is a MenigaResource.
 */
package fr.lantabex.pulsar.comm.meniga.model.transaction

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.meniga.resources.MenigaResource

data class SuggestionMeniga @JsonCreator constructor(
    @param:JsonProperty("text")
    val text: String?,
    @param:JsonProperty("id")
    val id: Int?,
    @param:JsonProperty("value")
    val value: String?,
    @param:JsonProperty("type")
    val type: String?
) : MenigaResource
