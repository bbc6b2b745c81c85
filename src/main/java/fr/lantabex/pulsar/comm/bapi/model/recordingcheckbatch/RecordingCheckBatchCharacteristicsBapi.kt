/*
 * Batch body model that pairs the list of per-media check items with one batch-level response.
 */
package fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * Both fields are nullable and stay null when their keys are missing, so callers must null-check
 * before iterating the items.
 */
data class RecordingCheckBatchCharacteristicsBapi @JsonCreator constructor(
    @JsonProperty("recordingCheckBatchItems")
    val recordingCheckBatchItems: List<RecordingMediaCheckBapi>? = null,
    @JsonProperty("recordingCheckBatchResponse")
    val recordingCheckBatchResponse: RecordingCheckBatchResponseBapi? = null
) : HalSingleResource()
