/*
 * Read-side view of a card's notification setting, split into an identification part and an
 * identity part under their own JSON keys, both nullable.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * A plain class rather than a data class, so equality compares references, not field values.
 */
class CardNotificationForNonEuroInEEEViewBapi @JsonCreator constructor(
    @JsonProperty("cardNotificationForNonEuroInEEEViewIdentification") val cardNotificationForNonEuroInEEEViewIdentification: CardNotificationForNonEuroInEEEViewIdentificationBapi? = null,
    @JsonProperty("cardNotificationForNonEuroInEEEViewIdentity") val cardNotificationForNonEuroInEEEViewIdentity: CardNotificationForNonEuroInEEEViewIdentityBapi? = null
) : HalSingleResource()
