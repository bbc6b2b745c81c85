package fr.lantabex.pulsar.comm.bapi.model.usersetting

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The payload data for synthesisView
 */
data class SynthesisViewFilterItemBapi @JsonCreator constructor(

    /**
     * The identifier of the synthesisView.
     */
    @JsonProperty("augmentedSynthesisViewId")
    val augmentedSynthesisViewId: SynthesisViewFilterItemIdBapi? = null
)
