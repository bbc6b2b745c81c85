/*
 * Carries the card user's profile code and type for JSON, both nullable, and extends
 * HalSingleResource like the view that holds it.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.carouselview.v2

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardUserBapi @JsonCreator constructor(
    @param:JsonProperty("cardUserProfileCode") @get:JsonProperty("cardUserProfileCode") val cardUserProfileCode: String? = null,
    @param:JsonProperty("cardUserType") @get:JsonProperty("cardUserType") val cardUserType: ShortTypologyBapi? = null
) : HalSingleResource()
