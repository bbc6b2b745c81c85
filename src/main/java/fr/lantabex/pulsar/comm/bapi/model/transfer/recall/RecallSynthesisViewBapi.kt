/*
 * One recall entry for JSON that pairs an identification block with an identity block, each null
 * when its key is missing.
 */
package fr.lantabex.pulsar.comm.bapi.model.transfer.recall

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RecallSynthesisViewBapi @JsonCreator constructor(
    @param:JsonProperty("identification") @get:JsonProperty("identification") val identification: RecallSynthesisViewIdentificationBapi? = null,
    @param:JsonProperty("identity") @get:JsonProperty("identity") val identity: RecallSynthesisViewDetailBapi? = null
)
