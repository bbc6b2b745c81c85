/*
 * Wraps the update batch returned after updating notifications, bound to the key
 * "notificationForNonEuroInEEEUpdateBatch". The @get annotation reuses that key when serialising,
 * so input and output JSON match.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class UpdateCardNotificationForNonEuroInEEEResponseBapi @JsonCreator constructor(
    @param:JsonProperty("notificationForNonEuroInEEEUpdateBatch") @get:JsonProperty("notificationForNonEuroInEEEUpdateBatch") val notificationForNonEuroInEEEUpdateBatch: CardNotificationForNonEuroInEEEUpdateBatchBapi? = null
) : HalSingleResource()
