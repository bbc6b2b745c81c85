/*
 * Wraps a batch of remove requests, pairing RemoveOperationBatchCharacteristicsBapi with a
 * BatchResponseBapi under the JSON keys characteristics and response.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.BatchResponseBapi

/**
 * A Kotlin caller that leaves out response gets a new BatchResponseBapi rather than null.
 */
data class RemoveOperationBatchBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: RemoveOperationBatchCharacteristicsBapi?,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: BatchResponseBapi? = BatchResponseBapi()
)
