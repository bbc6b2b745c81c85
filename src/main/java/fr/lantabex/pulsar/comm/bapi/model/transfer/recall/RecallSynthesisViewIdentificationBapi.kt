package fr.lantabex.pulsar.comm.bapi.model.transfer.recall

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.comm.bapi.model.IdBapi

/**
 * Identifies one recall synthesis view.
 */
data class RecallSynthesisViewIdentificationBapi @JsonCreator constructor(
    @param:JsonProperty("recallSynthesisViewId") @get:JsonProperty("recallSynthesisViewId") val recallSynthesisViewId: IdBapi? = null
)
