/*
 * Describes one FAQ entry as four optional strings. Only section_key is renamed on output; the
 * other properties serialize under their own names, which match the JSON keys they are read from.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

class FaqTopicBapi @JsonCreator constructor(
    @param:JsonProperty("section_key") @get:JsonProperty("section_key")
    val sectionKey: String? = null,
    @param:JsonProperty("title")
    val title: String? = null,
    @param:JsonProperty("content")
    val content: String? = null,
    @param:JsonProperty("child")
    val child: String? = null,
)
