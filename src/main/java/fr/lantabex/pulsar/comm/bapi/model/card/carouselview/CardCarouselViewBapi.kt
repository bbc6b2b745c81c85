/*
 * Pairs a card's identification with its carousel identity block, which nests characteristics,
 * holder, indicators, status and user functions. Jackson builds it through the annotated
 * constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.card.CardIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Declared as a plain class rather than a data class, so no copy or componentN functions are
 * generated.
 */
class CardCarouselViewBapi @JsonCreator constructor(
    @JsonProperty("cardIdentification")
    @get:JsonProperty("cardIdentification")
    val cardIdentification: CardIdentificationBapi? = null,

    @JsonProperty("cardCarouselViewIdentity")
    @get:JsonProperty("cardCarouselViewIdentity")
    val cardCarouselViewIdentity: CardCarouselViewIdentityBapi? = null
) : HalSingleResource()
