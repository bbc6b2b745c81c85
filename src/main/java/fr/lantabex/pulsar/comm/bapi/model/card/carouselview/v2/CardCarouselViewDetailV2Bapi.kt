/*
 * Wraps a single carousel view under the key cardCarouselView. A null inner view means the key was
 * absent or null.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardCarouselViewDetailV2Bapi @JsonCreator constructor(
    @param:JsonProperty("cardCarouselView") @get:JsonProperty("cardCarouselView") val cardCarouselView: CardCarouselViewBapi? = null
) : HalSingleResource()
