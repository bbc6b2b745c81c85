/*
 * Wraps one cardSituation typology for Jackson, which reads and writes it under that same JSON
 * key.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * This is a plain class, not a data class, so two instances are equal only when they are the same
 * object.
 */
class CardSynthesisViewSituationItem @JsonCreator constructor(
        @JsonProperty("cardSituation") @get:JsonProperty("cardSituation") val cardSituation: ShortTypologyBapi? = null
)
