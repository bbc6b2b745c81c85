/*
 * Holds an FAQ card that Jackson builds through the creator constructor. The JSON key items is
 * bound to topics, and any missing key leaves its property null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class FaqBapi @JsonCreator constructor(
    @param:JsonProperty("title") @get:JsonProperty("title")
    val title: String? = null,
    @param:JsonProperty("items") @get:JsonProperty("items")
    val topics: List<FaqTopicBapi>? = null,
) : HalSingleResource()
