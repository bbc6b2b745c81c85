/*
 * Result of a single-card update, shaped like the batch response but keyed by interactionId
 * instead of batchId, alongside nullable code and label strings.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardNotificationForNonEuroInEEEUpdateResponseBapi @JsonCreator constructor(
    @JsonProperty("interactionId") val interactionId: String? = null,
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("label") val label: String? = null
) : HalSingleResource()
