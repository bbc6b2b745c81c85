/*
 * Request data for one card: its cardId and the notificationForNonEuroInEEEIndicator flag; the
 * Boolean is nullable, so absent, true and false are three distinct states.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardNotificationForNonEuroInEEEUpdateCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("cardId") val cardId: String? = null,
    @JsonProperty("notificationForNonEuroInEEEIndicator") val notificationForNonEuroInEEEIndicator: Boolean? = null
) : HalSingleResource()
