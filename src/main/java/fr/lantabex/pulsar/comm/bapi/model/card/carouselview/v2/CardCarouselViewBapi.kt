/*
 * Groups the parts of a card's carousel view: identification, characteristics, holder, user,
 * status, indicators and restitution modalities. Each part is bound to its JSON key on both the
 * constructor parameter and the getter, so reading and writing use the same names. Every part is
 * nullable, so a payload that lacks a section still deserializes and callers must null-check.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.card.CardStatusBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.CardCarouselCharacteristicsBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * This is not a data class, so two instances compare by reference.
 */
class CardCarouselViewBapi @JsonCreator constructor(
    @param:JsonProperty("identification") @get:JsonProperty("identification") val identification: IdentificationBapi? = null,
    @param:JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CardCarouselCharacteristicsBapi? = null,
    @param:JsonProperty("cardHolder") @get:JsonProperty("cardHolder") val cardHolder: CardHolderBapi? = null,
    @param:JsonProperty("cardUser") @get:JsonProperty("cardUser") val cardUser: CardUserBapi? = null,
    @param:JsonProperty("cardStatus") @get:JsonProperty("cardStatus") val cardStatus: CardStatusBapi? = null,
    @param:JsonProperty("indicators") @get:JsonProperty("indicators") val indicators: CardIndicatorsBapi? = null,
    @param:JsonProperty("restitutionModalities") @get:JsonProperty("restitutionModalities") val restitutionModalities: RestitutionModalitiesBapi? = null
) : HalSingleResource()
