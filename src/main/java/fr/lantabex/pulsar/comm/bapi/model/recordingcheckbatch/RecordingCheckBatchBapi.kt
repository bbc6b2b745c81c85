/*
 * Top-level JSON model for a recording check batch, whose only content is the batch
 * characteristics object.
 */
package fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Jackson fills the constructor by JSON key name, and an absent "characteristics" key leaves the
 * field null.
 */
data class RecordingCheckBatchBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: RecordingCheckBatchCharacteristicsBapi? = null
) : HalSingleResource()
