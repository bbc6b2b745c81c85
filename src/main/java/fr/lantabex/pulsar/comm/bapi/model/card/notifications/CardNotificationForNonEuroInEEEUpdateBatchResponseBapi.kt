/*
 * Result of a batch update: batchId plus code and label, all nullable Strings defaulting to null,
 * so each may be missing from the result.
 */
package fr.lantabex.pulsar.comm.bapi.model.card.notifications

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

class CardNotificationForNonEuroInEEEUpdateBatchResponseBapi @JsonCreator constructor(
    @JsonProperty("batchId") val batchId: String? = null,
    @JsonProperty("code") val code: String? = null,
    @JsonProperty("label") val label: String? = null
) : HalSingleResource()
