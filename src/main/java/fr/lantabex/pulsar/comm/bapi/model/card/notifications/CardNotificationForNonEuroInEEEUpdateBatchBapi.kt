/*
 * Batch form of the single-card update: characteristics holding a list of per-card updates, plus a
 * response that carries a batch identifier, a code and a label.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardNotificationForNonEuroInEEEUpdateBatchBapi @JsonCreator constructor(
    @JsonProperty("characteristics") val characteristics: CardNotificationForNonEuroInEEEUpdateBatchCharacteristicsBapi? = null,
    @JsonProperty("response") val response: CardNotificationForNonEuroInEEEUpdateBatchResponseBapi? = null
) : HalSingleResource()
