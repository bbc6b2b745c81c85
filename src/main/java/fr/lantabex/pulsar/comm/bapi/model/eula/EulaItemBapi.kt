/*
 * One section of that agreement; JSON "header" maps to title and "content" to content, with
 * data-class equality over both.
 */
package fr.lantabex.pulsar.comm.bapi.model.eula

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class EulaItemBapi @JsonCreator constructor(
    @param:JsonProperty("header")
    @get:JsonProperty("header")
    val title: String,
    @param:JsonProperty("content")
    @get:JsonProperty("content")
    val content: String,
)
