/*
 * Wraps a batch of relaunch requests: the characteristics hold the item list, and the response is
 * a BatchResponseBapi.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.BatchResponseBapi

/**
 * Unlike RelaunchOperationBapi, this class implements no interface, and a Kotlin caller that
 * leaves out response gets a new BatchResponseBapi.
 */
data class RelaunchOperationBatchBapi @JsonCreator constructor(
    @JsonProperty("characteristics")
    @get:JsonProperty("characteristics")
    val characteristics: RelaunchOperationBatchCharacteristicsBapi?,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: BatchResponseBapi? = BatchResponseBapi()
)
