/*
 * Groups the identity part of a carousel card view and is used as the cardCarouselViewIdentity
 * field of CardCarouselViewBapi. Its keys match those of CardCarouselViewDetailBapi, except that
 * it has no cardIdentification.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.card.CardHolderBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardIndicatorsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardStatusBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Here each property name equals its JSON key. Every property defaults to null, so any key absent
 * from the incoming object leaves its property null.
 */
class CardCarouselViewIdentityBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: CardCarouselCharacteristicsBapi? = null,

    @JsonProperty("cardHolder")
    @get:JsonProperty("cardHolder")
    val cardHolder: CardHolderBapi? = null,

    @JsonProperty("indicators")
    @get:JsonProperty("indicators")
    val indicators: CardIndicatorsBapi? = null,

    @JsonProperty("cardStatus")
    @get:JsonProperty("cardStatus")
    val cardStatus: CardStatusBapi? = null,

    @JsonProperty("userFunctions")
    @get:JsonProperty("userFunctions")
    val userFunctions: List<UserFunctionBapi>? = null
) : HalSingleResource()
