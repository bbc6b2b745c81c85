/*
 * Carries one optional card identifier, read from and written to the JSON key "cardId" through the
 * Jackson-bound constructor.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardNotificationForNonEuroInEEEViewIdentificationBapi @JsonCreator constructor(
    @param:JsonProperty("cardId") @get:JsonProperty("cardId") val cardId: String? = null
) : HalSingleResource()
