/*
 * Lists per-card update resources under "notificationForNonEuroInEEEUpdateItems"; the list itself
 * is nullable, so callers must handle both null and an empty list.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardNotificationForNonEuroInEEEUpdateBatchCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("notificationForNonEuroInEEEUpdateItems") val notificationForNonEuroInEEEUpdateItems: List<CardNotificationForNonEuroInEEEUpdateBapi>? = null
) : HalSingleResource()
