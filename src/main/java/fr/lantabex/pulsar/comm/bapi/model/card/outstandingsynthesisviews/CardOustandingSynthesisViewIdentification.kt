/*
 * Holds the identifier of one outstanding synthesis view under the JSON key
 * "cardOutstandingSynthesisViewId".
 */
package fr.lantabex.pulsar.comm.bapi.model.card.outstandingsynthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * As a data class, it compares and hashes by that single identifier, which may be null.
 */
data class CardOustandingSynthesisViewIdentification @JsonCreator constructor(
    @param:JsonProperty("cardOutstandingSynthesisViewId") @get:JsonProperty("cardOutstandingSynthesisViewId") val cardOutstandingSynthesisViewId: IdBapi? = null
)
