/*
 * Carries the same card carousel data as CardCarouselViewBapi, but flat. Identification sits
 * beside characteristics, holder, indicators, status and user functions instead of being nested
 * under a cardCarouselViewIdentity object. Jackson reads and writes it through the annotated
 * constructor and getters.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.card.CardHolderBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardIndicatorsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardStatusBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * cardCharacteristics and cardIndicators appear in JSON as characteristics and indicators. All six
 * properties default to null, and userFunctions stays null, not empty, when its key is missing.
 */
class CardCarouselViewDetailBapi @JsonCreator constructor(
    @JsonProperty("cardIdentification")
    @get:JsonProperty("cardIdentification")
    val cardIdentification: CardIdentificationBapi? = null,

    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val cardCharacteristics: CardCarouselCharacteristicsBapi? = null,

    @JsonProperty("cardHolder")
    @get:JsonProperty("cardHolder")
    val cardHolder: CardHolderBapi? = null,

    @JsonProperty("indicators")
    @get:JsonProperty("indicators")
    val cardIndicators: CardIndicatorsBapi? = null,

    @JsonProperty("cardStatus")
    @get:JsonProperty("cardStatus")
    val cardStatus: CardStatusBapi? = null,

    @JsonProperty("userFunctions")
    @get:JsonProperty("userFunctions")
    val userFunctions: List<UserFunctionBapi>? = null
) : HalSingleResource()
