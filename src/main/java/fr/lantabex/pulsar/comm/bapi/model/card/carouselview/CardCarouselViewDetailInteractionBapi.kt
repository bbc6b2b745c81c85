/*
 * Jackson-built resource that carries one optional carousel view detail and extends
 * HalSingleResource.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The default lets cardCarouselView stay null when the key is absent.
 */
class CardCarouselViewDetailInteractionBapi @JsonCreator constructor(
    @JsonProperty("cardCarouselView") val cardCarouselView: CardCarouselViewDetailBapi? = null
) : HalSingleResource()
