/*
 * Account linked to a card in the synthesis view; both fields map to the JSON keys in their
 * annotations and stay null when absent.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

class CardSynthesisViewAccountCharacteristics @JsonCreator constructor(
    @JsonProperty("accountId") @get:JsonProperty("accountId") val accountId: IdBapi? = null,
    @JsonProperty("label") @get:JsonProperty("label") val label: String? = null
)
