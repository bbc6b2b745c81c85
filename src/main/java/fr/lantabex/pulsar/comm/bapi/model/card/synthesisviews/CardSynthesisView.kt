/*
 * Describes the JSON shape of one card's synthesis view for Jackson. The annotated constructor
 * reads each named key, and the getter annotations write the same keys back, so both directions
 * use one name per field. Every part is nullable with a null default, so a missing or null key
 * leaves that part null, and callers must check before use. It nests the characteristics, holder
 * and account classes below and extends HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.synthesisviews

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.card.CardIdentificationBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardIndicatorsBapi
import fr.lantabex.pulsar.comm.bapi.model.card.CardStatusBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.CardUserBapi
import fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2.RestitutionModalitiesBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardSynthesisView @JsonCreator constructor(
    @JsonProperty("identification") @get:JsonProperty("identification") val identification: CardIdentificationBapi? = null,
    @JsonProperty("characteristics") @get:JsonProperty("characteristics") val characteristics: CardSynthesisViewCharacteristics? = null,
    @JsonProperty("restitutionModalities") @get:JsonProperty("restitutionModalities") val restitutionModalities: RestitutionModalitiesBapi? = null,
    @JsonProperty("cardHolder") @get:JsonProperty("cardHolder") val cardHolder: CardSynthesisViewCardHolder? = null,
    @JsonProperty("cardUser") @get:JsonProperty("cardUser") val cardUser: CardUserBapi? = null,
    @JsonProperty("cardStatus") @get:JsonProperty("cardStatus") val cardStatus: CardStatusBapi? = null,
    @JsonProperty("accountCharacteristics") @get:JsonProperty("accountCharacteristics") val accountCharacteristics: CardSynthesisViewAccountCharacteristics? = null,
    @JsonProperty("indicators") @get:JsonProperty("indicators") val indicators: CardIndicatorsBapi? = null
) : HalSingleResource()
