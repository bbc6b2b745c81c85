/*
 * Maps a JSON object whose items array lists per-account entries. The annotated constructor reads
 * it, and the getters write it back under the same names.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.outstandingsynthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

data class CardOutstandingSynthesisViewsByAccount @JsonCreator constructor(

    @JsonProperty("items")
    @get:JsonProperty("items")
    val items: List<CardOutstandingSynthesisViewsByAccountItem>? = null

) : HalResource()
