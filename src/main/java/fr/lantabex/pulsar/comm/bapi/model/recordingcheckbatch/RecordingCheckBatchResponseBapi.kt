/*
 * Response model that pairs one media check's characteristics with a generic batch response; each
 * batch item uses it as the type of its response field.
 */
package fr.lantabex.pulsar.comm.bapi.model.recordingcheckbatch

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.BatchResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalSingleResource

/**
 * As a data class, its equality, hashing and toString use only these two constructor properties,
 * not inherited state.
 */
data class RecordingCheckBatchResponseBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    val characteristics: RecordingMediaCheckCharacteristicsBapi? = null,
    @JsonProperty("response")
    val response: BatchResponseBapi? = null
) : HalSingleResource()
