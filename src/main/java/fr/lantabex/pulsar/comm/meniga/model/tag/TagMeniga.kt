/*
 * Holds one tag as an id and a name, bound by Jackson through the annotated constructor
 * parameters.
 */
package fr.lantabex.pulsar.comm.meniga.model.tag

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class TagMeniga @JsonCreator constructor(
        @param:JsonProperty("id")
        val id: Int,
        @param:JsonProperty("name")
        val name: String
)
