/*
 * One entry of a search-by-user result, pairing a card's identification with its identity summary,
 * both nullable. As a data class, its equality, hashCode and copy use both fields, unlike the
 * plain classes beside it.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.card.CardIdentificationBapi

data class ReadCardSynthesisViewsSearchByUserItem @JsonCreator constructor(
    @JsonProperty("cardSynthesisViewIdentification") @get:JsonProperty("cardSynthesisViewIdentification") val cardSynthesisViewIdentification: CardIdentificationBapi? = null,
    @JsonProperty("cardSynthesisViewIdentity") @get:JsonProperty("cardSynthesisViewIdentity") val cardSynthesisViewIdentity: CardSynthesisViewIdentity? = null
)
