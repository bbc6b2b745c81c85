/*
 * Jackson-bound response pairing a remove operation batch with its batch response, carried as a
 * HAL resource.
 */
package fr.lantabex.pulsar.comm.bapi.model.operationtraysview

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

import fr.lantabex.pulsar.comm.bapi.model.BatchResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource

/**
 * Parameter and getter carry the same JSON names so deserialising and serialising agree, and a
 * missing key becomes null by Jackson's default.
 */
data class CreateOperationsRemoveOperationBatchV1ResponseBapi @JsonCreator constructor(
    @JsonProperty("removeOperationBatch")
    @get:JsonProperty("removeOperationBatch")
    val removeOperationBatch: RemoveOperationBatchBapi?,
    @JsonProperty("response")
    @get:JsonProperty("response")
    val response: BatchResponseBapi?
) : HalResource()
