/*
 * Jackson-bound response pairing a relaunch operation batch with its batch response, carried as a
 * HAL resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.BatchResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * The JSON key relaunchDecisionOperationBatch differs from the property name, and annotating both
 * parameter and getter keeps reading and writing on that one key.
 */
data class CreateOperationsRelaunchOperationBatchV1ResponseBapi @JsonCreator constructor(
    @JsonProperty("relaunchDecisionOperationBatch")
    @get:JsonProperty("relaunchDecisionOperationBatch")
    val relaunchOperationBatch: RelaunchOperationBatchBapi?,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: BatchResponseBapi?
) : HalResource()
