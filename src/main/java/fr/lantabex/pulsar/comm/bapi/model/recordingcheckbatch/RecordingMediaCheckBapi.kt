/*
 * One entry of the batch item list, holding the check sent for a media and the response it
 * received.
 */
package fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * The nested response reuses the same characteristics type, so check details can appear at both
 * levels.
 */
data class RecordingMediaCheckBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: RecordingMediaCheckCharacteristicsBapi? = null,
    @JsonProperty("response")
    val response: RecordingCheckBatchResponseBapi? = null
) : HalSingleResource()
