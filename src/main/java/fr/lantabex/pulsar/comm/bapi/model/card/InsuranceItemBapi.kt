/*
 * Jackson-mapped insurance entry for a card, holding codes, text content and a link, each nullable
 * and defaulting to null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class InsuranceItemBapi @JsonCreator constructor(
        @JsonProperty(value = "codes") val codes: List<String>? = null,
        @JsonProperty(value = "content") val content: String? = null,
        @JsonProperty(value = "link") val link: String? = null
)
