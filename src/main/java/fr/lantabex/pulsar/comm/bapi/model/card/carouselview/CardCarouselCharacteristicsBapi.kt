/*
 * Holds a card's display characteristics for the carousel, mapped to and from JSON by Jackson.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Two Kotlin names differ from their JSON keys: maskedPan maps to primaryAccountNumberMask and
 * cardVisual to visualId. Only cardVisual is a var, so it alone can be reassigned after
 * construction.
 */
data class CardCarouselCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("primaryAccountNumberMask")
    @get:JsonProperty("primaryAccountNumberMask")
    val maskedPan: String? = null,

    @JsonProperty("productLabel")
    @get:JsonProperty("productLabel")
    val productLabel: String? = null,

    @JsonProperty("visualId")
    @get:JsonProperty("visualId")
    var cardVisual: IdBapi? = null,

    @JsonProperty("productRef")
    @get:JsonProperty("productRef")
    val productRef: String? = null
)
